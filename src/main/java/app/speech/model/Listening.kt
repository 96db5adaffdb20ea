package app.speech.model

/** Nothing is spoken; the microphone listens. */
data object Listening : SpeechEvent
