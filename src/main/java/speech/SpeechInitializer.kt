/*
 * Starts a TextToSpeech engine with itself as the init listener. Once the engine is ready, it
 * tries the first locale from the provider's configuration and records the outcome in state.
 */
package speech

import android.content.Context
import android.speech.tts.TextToSpeech
import app.di3.LocaleProvider
import app.speech.model.FailedState
import app.speech.model.ReadyState
import app.speech.model.SpeechState

class SpeechInitializer(
    context: Context,
    val owner: LocaleProvider,
) : TextToSpeech.OnInitListener {
    val tts = TextToSpeech(context, this)
    var state: SpeechState? = ReadyState(null, null)

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val r = tts.setLanguage(owner.context.resources.configuration.locales.get(0))
            // Missing or unsupported locale data leaves a FailedState; any other result sets state
            // to null.
            state = when (r) {
                TextToSpeech.LANG_MISSING_DATA,
                TextToSpeech.LANG_NOT_SUPPORTED, -> FailedState(null, null)
                else -> null
            }
        } else {
            state = FailedState(null, null)
        }
    }
}
