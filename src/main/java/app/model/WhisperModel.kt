package app.model

/** The speech-recognition model the recorder uses. */
enum class WhisperModel { WhisperTiny }
