package app.speech.model

/** Speech of [utteranceId] has started, so listening is paused. */
data class Paused(val utteranceId: String) : SpeechEvent
