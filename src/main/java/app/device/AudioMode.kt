package app.device

/**
 * The audio mode kept in settings; value is the sample rate sent to the websocket.
 */
enum class AudioMode(val value: Int) {
    Standard(16000);

    companion object {
        /** An unknown value reads as [Standard]. */
        fun fromValue(value: Int?): AudioMode = entries.find { it.value == value } ?: Standard
    }
}
