/*
 * Checks the analytics TtsController against Robolectric's TextToSpeech shadow. An engine whose
 * onInit was never called yields ReadyState(null, null) and speaks nothing. Once onInit runs with
 * SUCCESS, speak hands the text to the engine. The returned StateFlow then changes to Finished
 * when the shadow's listener reports that utterance done. The utterance id is taken as the
 * request's hashCode in decimal.
 */
package analytics

import android.speech.tts.TextToSpeech
import app.di3.LocaleProvider
import app.prefs.SettingsRepository
import app.prefs.UserPreferences
import app.speech.model.Finished
import app.speech.model.ReadyState
import app.speech.model.SpeechRequest
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import speech.SpeechInitializer

@RunWith(RobolectricTestRunner::class)
class TtsControllerTest {

    @Test
    fun speaksOnceTheEngineIsReadyAndReportsTheUtterance() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val locale = LocaleProvider(context)
        // Each controller gets fresh preferences and settings over the same context and locale
        // provider, so the idle and started cases share nothing but the engine they are given.
        fun controller(engine: SpeechInitializer) =
            TtsController(engine, UserPreferences(context, Json), SettingsRepository(context, locale, Json))

        // An engine that has not started reports its state instead of speaking.
        val idle = SpeechInitializer(context, locale)
        assertEquals(ReadyState(null, null), controller(idle).speak(SpeechRequest("1", "hi"), "en").first())
        assertNull(shadowOf(idle.tts).lastSpokenText)

        // The device's first configured locale is marked available in the shadow before the second
        // engine is initialised.
        ShadowTextToSpeech.addLanguageAvailability(context.resources.configuration.locales[0])
        // onInit is called directly with SUCCESS, as the platform would call it once its engine is
        // bound.
        val engine = SpeechInitializer(context, locale).apply { onInit(TextToSpeech.SUCCESS) }
        val request = SpeechRequest("2", "hello there")
        // The cast lets the test read the current state through value without collecting the flow.
        val states = controller(engine).speak(request, "en") as StateFlow
        assertEquals("hello there", shadowOf(engine.tts).lastSpokenText)
        // The id that onDone must receive is the request's hashCode turned into a string.
        val id = request.hashCode().toString()
        shadowOf(engine.tts).utteranceProgressListener.onDone(id)
        // After onDone the flow's current value is expected to be Finished with that same id and
        // false.
        assertEquals(Finished(id, false), states.value)
    }
}
