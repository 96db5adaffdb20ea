package app.speech.model

/**
 * What the text-to-speech engine reports while it speaks a request; [Default] is where each
 * request starts.
 */
sealed interface SpeechState {
    companion object {
        val Default: SpeechState = ReadyState(null, null)
    }
}
