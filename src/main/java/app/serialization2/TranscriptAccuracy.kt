package app.serialization2

/**
 * Caption accuracy of the conversation: the free recogniser, the paid one, or a human scribe.
 */
enum class TranscriptAccuracy {
    Basic,
    Premium,
    Scribe,
}
