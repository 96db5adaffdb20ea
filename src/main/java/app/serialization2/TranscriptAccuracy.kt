package app.serialization2

/**
 * Caption accuracy of the conversation.
 */
enum class TranscriptAccuracy {
    Basic,
    Premium,
}
