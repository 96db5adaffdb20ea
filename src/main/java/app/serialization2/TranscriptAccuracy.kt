package app.serialization2

/**
 * The transcription level of a conversation: the free recogniser, the paid one, or a human scribe.
 */
enum class TranscriptAccuracy { Basic, Premium, Scribe }
