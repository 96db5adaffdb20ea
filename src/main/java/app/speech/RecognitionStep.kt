package app.speech

/** A caption still growing with its utterance, or the utterance's last one. */
enum class RecognitionStep { Stream, Final }
