/*
 * Wires the call-level TtsController over the analytics TtsController, Robolectric's TextToSpeech
 * shadow and the shadowed AudioManager. Speaking is expected to show the text in
 * ConversationStateHolder first and then hand it to the engine. During speech the music stream
 * should sit at 80% of its maximum, and it should return to its earlier volume after onDone. The
 * whole test runs under a 10-second timeout because its waits are polling loops.
 */
package app.call

import account.AuthSource
import account.CloudFunctionsClient
import account.ParseAccountDataSource
import account.UserRemoteSource
import analytics.AnalyticsTracker
import analytics.ProfileRepository
import android.content.Context
import android.media.AudioManager
import android.os.Vibrator
import android.speech.tts.TextToSpeech
import app.AppContext
import app.audio.AudioEngine
import app.audio.SoundDetectionService
import app.di3.LocaleProvider
import app.landara.LandaRaState
import app.prefs.SettingsRepository
import app.prefs.UserPreferences
import app.settings.DownloadChecker
import app.speech.model.SpeechRequest
import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import me.ava.android.service.datastore.parse.ParseAccountHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import speech.SpeechInitializer
import ui.state.ConversationStateHolder

@RunWith(RobolectricTestRunner::class)
class TtsPlaybackTest {

    /** Typed text is shown and spoken loud enough; the volume comes back when the speech ends. */
    @Test
    fun typedTextIsShownSpokenAndTheVolumeRestored() = runBlocking {
        withTimeout(10_000) {
        val context = RuntimeEnvironment.getApplication()
        val locale = LocaleProvider(context)
        val settings = SettingsRepository(context, locale, Json)
        val prefs = UserPreferences(context, Json)
        // The collaborators get a scope that is already cancelled, so their background launches do
        // not run. The TtsController itself gets this test coroutine's scope.
        val idle = CoroutineScope(Job().apply { cancel() })
        val auth = AuthSource(FirebaseAuth.getInstance(), HttpClient(), settings)
        val languages = analytics.SessionManager(auth, settings, CloudFunctionsClient(HttpClient(), settings), Unit, idle)
        // The tracker starts with an empty list and a checker that always reports downloads
        // disabled.
        val tracker = AnalyticsTracker(arrayListOf(), object : DownloadChecker {
            override suspend fun isDownloadEnabled() = false
        }, idle, false)
        val profiles = ProfileRepository(prefs, UserRemoteSource(HttpClient(), "1", settings, auth, prefs),
            ParseAccountDataSource(context, ParseAccountHolder, prefs), auth, tracker, AppContext(context), idle)
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The volume starts at a third of the maximum so that it differs from the 80% target. For
        // example, with a maximum of 15 the start is 5 and the target is 12.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3, 0)
        val volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        ShadowTextToSpeech.addLanguageAvailability(context.resources.configuration.locales[0])
        val engine = SpeechInitializer(context, locale).apply { onInit(TextToSpeech.SUCCESS) }
        val view = ConversationStateHolder(context, LandaRaState())
        val tts = TtsController(
            view, context.getSystemService(Vibrator::class.java)!!, analytics.TtsController(engine, prefs, settings), languages,
            AudioEngine(context, SoundDetectionService(context, languages, idle), idle), tracker, profiles, this
        )

        tts.speak("good morning", false, transcriptId = "t7")

        assertEquals(listOf("good morning"), view.uiState.value.messages.map { it.text })
        // The text is spoken from the controller's coroutine, which shares this runBlocking
        // thread. delay(20) yields so that coroutine can reach the engine.
        while (shadowOf(engine.tts).lastSpokenText == null) delay(20)
        assertEquals("good morning", shadowOf(engine.tts).lastSpokenText)
        // The target is 0.8 × max truncated to an Int.
        assertEquals((0.8f * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)).toInt(), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // The utterance id is built from transcriptId "t7" and the same text, so onDone matches
        // the request that speak made.
        shadowOf(engine.tts).utteranceProgressListener.onDone(SpeechRequest("t7", "good morning").hashCode().toString())
        // Restoring the volume also happens in the controller's coroutine, so the test polls until
        // it does, bounded by the outer timeout.
        while (audio.getStreamVolume(AudioManager.STREAM_MUSIC) != volume) delay(20)
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        }
    }
}
