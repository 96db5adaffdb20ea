package app.speech.model

/** The engine can't speak, or failed on [utteranceId]. */
data class FailedState(val utteranceId: String?, val message: String?) : SpeechEvent
