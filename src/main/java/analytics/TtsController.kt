package analytics

import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import app.prefs.UserPreferences
import app.prefs.SettingsRepository
import app.speech.model.SpeechRequest
import app.speech.model.SpeechState
import app.speech.model.Voice as Voice2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import speech.SpeechInitializer
import speech.SpeechUtteranceListener
import speech.VoiceNames
import java.util.Locale

class TtsController(
    val engine: SpeechInitializer,
    val repository: UserPreferences,
    val store: SettingsRepository,
) {

    // A voice matches when the first part of its locale or of its name equals the spoken language's first part.
    suspend fun findVoices(): Result<List<Voice2>> {
        val language = store.getSpokenLanguage().code
        // "en-US" gives "en". A voice with locale "en_GB" becomes "en-GB", then "en", and matches.
        val prefix = language.split("-")[0]
        val voices: Set<Voice>? = engine.tts.voices
        // An engine with no voice set fails outright.
        if (voices == null) {
            return Result.failure(Exception("No voice found"))
        }
        val matching = ArrayList<Voice>()
        for (voice in voices) {
            val locale = voice.locale.toString()
            if (!locale.replace("_", "-").split("-")[0].equals(prefix, true)) {
                val name = voice.name
                if (!name.replace("_", "-").split("-")[0].equals(prefix, true)) {
                    continue
                }
            }
            matching.add(voice)
        }
        val result = ArrayList<Voice2>()
        for (voice in matching) {
            // Voices missing from VoiceNames are dropped, so a non-empty match list can still
            // fail.
            val label = VoiceNames.map[voice.name]
            if (label != null) {
                result.add(Voice2(voice.name, label, language, prefix))
            }
        }
        return if (result.isEmpty()) Result.failure(Exception("No voice found")) else Result.success(result)
    }

    suspend fun awaitSettings(): Result<Voice2> {
        return repository.getVoice()
    }

    suspend fun awaitStatus() = repository.isVoicing()

    suspend fun speak(request: SpeechRequest, language: String): Flow<SpeechState> {
        // When the stored voice can't be read, no voice matches and the language is used instead.
        val user = repository.getVoice().getOrNull()
        val failure = engine.state
        // A failed engine yields its stored state instead of speaking.
        if (failure != null) {
            return flowOf(failure)
        }
        val tts: TextToSpeech = engine.tts
        val channel = MutableStateFlow<SpeechState>(SpeechState.Default)
        val voices = tts.voices
        // The stored voice's id is the engine's voice name (its name is the label shown).
        val match = voices?.firstOrNull { it.name == user?.id }
        if (match != null) {
            tts.setVoice(match)
        } else {
            tts.setLanguage(Locale(language))
        }
        // The listener is set before speak so the first progress events reach the channel.
        tts.setOnUtteranceProgressListener(SpeechUtteranceListener(channel, request))
        // QUEUE_FLUSH drops pending utterances. The request's hash code is the utterance id.
        tts.speak(request.message, TextToSpeech.QUEUE_FLUSH, null, request.hashCode().toString())
        // The flow starts at Default and then follows the listener's updates.
        return channel
    }
}
