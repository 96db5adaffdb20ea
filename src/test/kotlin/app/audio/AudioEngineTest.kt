package app.audio

import account.AuthSource
import account.CloudFunctionsClient
import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di3.LocaleProvider
import app.prefs.SettingsRepository
import com.google.firebase.auth.FirebaseAuth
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.webrtc.audio.JavaAudioDeviceModule

@RunWith(RobolectricTestRunner::class)
class AudioEngineTest {

    /** The microphone: 16-bit frames of one constant amplitude. */
    @Volatile
    private var amplitude: Short = 0

    @Test
    fun levelFollowsTheMicrophoneAndFramesReachTheConnection() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                buffer.order(ByteOrder.LITTLE_ENDIAN)
                for (i in 0 until sizeInBytes / 2) buffer.putShort(i * 2, amplitude)
                Thread.sleep(10)
                return sizeInBytes
            }
        })
        val scope = CoroutineScope(Dispatchers.IO)
        val settings = SettingsRepository(app, LocaleProvider(app), Json)
        val config = analytics.SessionManager(AuthSource(FirebaseAuth.getInstance(), HttpClient(OkHttp), settings), settings, CloudFunctionsClient(HttpClient(OkHttp), settings), Unit, scope)
        val engine = AudioEngine(app, SoundDetectionService(app, config, scope), scope)
        val module = JavaAudioDeviceModule.builder(app).setAudioEngine(engine).createAudioDeviceModule()
        engine.applyRouting(AudioRoute.RemoteBasic)

        amplitude = 10000
        assertTrue(engine.startRecording())
        // sqrt(10000²) / 200 = 50, log10 = 1.7: held at 1.
        assertEquals(1.0, withTimeout(5_000) { engine.audioLevel.first { it != 0.0 } }, 0.0)
        amplitude = 300
        // sqrt(300²) / 200 = 1.5, log10 = 0.176.
        assertEquals(0.176, withTimeout(5_000) { engine.audioLevel.first { it < 1.0 } }, 0.001)
        amplitude = 0
        assertEquals(0.0, withTimeout(5_000) { engine.audioLevel.first { it == 0.0 } }, 0.0)
        assertTrue(module.bytesRecorded > 0)
        engine.pauseRecording()
    }
}
