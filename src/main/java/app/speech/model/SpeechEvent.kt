package app.speech.model

/** One report of the text-to-speech engine: its state or an utterance's progress. */
sealed interface SpeechEvent : SpeechState
