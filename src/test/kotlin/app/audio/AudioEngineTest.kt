/*
 * Drives AudioEngine through Robolectric's AudioRecord shadow, fed by a source that fills every
 * buffer with one constant 16-bit amplitude. The first test builds the engine by hand, attaches it
 * to a WebRTC JavaAudioDeviceModule, and follows the reported level and the recorded bytes. The
 * second starts the app's Koin graph against the backend URL and sets the classifier to answer
 * "Dog". It checks that this label reaches the recorder's audio state and a "Sound Detected"
 * analytics event. The test thread writes the volatile amplitude field while the recording thread
 * reads it.
 */
package app.audio

import app.backend.BackendJobsTest
import account.AuthSource
import account.CloudFunctionsClient
import android.Manifest
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.call.RecordingController
import app.di3.LocaleProvider
import app.prefs.SettingsRepository
import app.profile.ProfileParts
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.mediapipe.tasks.audio.audioclassifier.AudioClassifier
import com.google.mediapipe.tasks.audio.audioclassifier.AudioClassifierResult
import com.google.mediapipe.tasks.components.containers.Category
import com.google.mediapipe.tasks.components.containers.ClassificationResult
import com.google.mediapipe.tasks.components.containers.Classifications
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.webrtc.audio.JavaAudioDeviceModule

@RunWith(RobolectricTestRunner::class)
class AudioEngineTest {

    /** The microphone: 16-bit frames of one constant amplitude. */
    @Volatile
    private var amplitude: Short = 0

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Each test calls this before recording starts. It grants the microphone permission and
     * installs the source.
     */
    private fun microphone() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                // Samples are written little-endian by absolute index, so the buffer's position
                // does not move. For example, 320 bytes become 160 samples.
                buffer.order(ByteOrder.LITTLE_ENDIAN)
                for (i in 0 until sizeInBytes / 2) buffer.putShort(i * 2, amplitude)
                // Each read is paced by 10 ms instead of returning at once.
                Thread.sleep(10)
                // Every read reports the whole requested size as filled.
                return sizeInBytes
            }
        })
    }

    @Test
    fun levelFollowsTheMicrophoneAndFramesReachTheConnection() = runBlocking {
        microphone()
        val scope = CoroutineScope(Dispatchers.IO)
        val settings = SettingsRepository(app, LocaleProvider(app), Json)
        val config = analytics.SessionManager(AuthSource(FirebaseAuth.getInstance(), HttpClient(OkHttp), settings), settings, CloudFunctionsClient(HttpClient(OkHttp), settings), Unit, scope)
        val engine = AudioEngine(app, SoundDetectionService(app, config, scope), scope)
        // The module is built over the engine so that bytesRecorded can show, at the end, that
        // frames from the engine reached it.
        val module = JavaAudioDeviceModule.builder(app).setAudioEngine(engine).createAudioDeviceModule()
        // Routing is applied before recording starts.
        engine.applyRouting(AudioRoute.RemoteBasic)

        // The amplitude is set before starting, so the first non-zero level belongs to this value.
        amplitude = 10000
        assertTrue(engine.startRecording())
        // sqrt(10000²) / 200 = 50, log10 = 1.7: held at 1.
        assertEquals(1.0, withTimeout(5_000) { engine.audioLevel.first { it != 0.0 } }, 0.0)
        amplitude = 300
        // sqrt(300²) / 200 = 1.5, log10 = 0.176.
        assertEquals(0.176, withTimeout(5_000) { engine.audioLevel.first { it < 1.0 } }, 0.001)
        amplitude = 0
        // With silence the level is expected to return to exactly 0.0.
        assertEquals(0.0, withTimeout(5_000) { engine.audioLevel.first { it == 0.0 } }, 0.0)
        assertTrue(module.bytesRecorded > 0)
        engine.pauseRecording()
    }

    /** A dog the classifier hears while recording reaches the screen's audio state and its analytics event. */
    @Test
    fun aDogHeardByTheClassifierReachesTheAudioStateAndItsEvent() {
        microphone()
        amplitude = 3000
        // The classifier is set to answer with a single Dog category scored 0.93. The finally
        // block clears this so later tests are unaffected.
        AudioClassifier.setResults(listOf(AudioClassifierResult(listOf(ClassificationResult(listOf(Classifications(listOf(Category("Dog", 0.93f)))))))))
        try {
            // Starts the app's dependency graph pointed at the backend address and returns the
            // Koin instance used to look up the recorder.
            val koin = ProfileParts.startApp(BackendJobsTest.BACKEND)
            val recorder = koin.get<RecordingController>()
            recorder.dataSource.applyRouting(AudioRoute.RemoteBasic)
            // As the conversation's start does: the recorder's collectors, then the recording.
            recorder.launchJobs()
            assertTrue(recorder.dataSource.startRecording())

            // One 10-second deadline covers both waits below.
            val end = System.currentTimeMillis() + 10_000
            // Waits with the main looper running, where the app's analytics client answers.
            fun waitFor(condition: () -> Boolean) {
                // Each pass idles the main looper and then sleeps 10 ms. check throws "timed out"
                // once the deadline has passed.
                while (!condition()) { check(System.currentTimeMillis() < end) { "timed out" }; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            }
            waitFor { recorder.audioState.audio.value.soundDetected != null }
            assertEquals("Dog", recorder.audioState.audio.value.soundDetected!!.detection.label)
            // Its event, as the app's analytics hand it to Firebase.
            val firebase = FirebaseAnalytics.getInstance(app)
            // Reads the recorded events under the instance's lock and keeps the Bundle of each one
            // named "Sound Detected".
            fun sounds() = synchronized(firebase) { firebase.events.filter { it[0] == "Sound Detected" }.map { it[1] as Bundle } }
            waitFor { sounds().isNotEmpty() }
            // single() fails on zero or several events, so the dog is expected to be logged
            // exactly once.
            val event = sounds().single()
            assertEquals(listOf("ENVIRONMENT", "DOG", "true"), listOf("sound category", "sound name", "displayed").map { event.getString(it) })
            recorder.resetState()
        } finally {
            AudioClassifier.setResults(null)
            // Koin's global context is stopped so the next test can start a new graph.
            stopKoin()
        }
    }
}
