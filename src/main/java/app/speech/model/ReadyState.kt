package app.speech.model

/** The engine can speak (or has not reported yet). */
data class ReadyState(val utteranceId: String?, val message: String?) : SpeechEvent
