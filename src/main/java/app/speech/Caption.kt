/*
 * Holds one recognized text with its creation time, recognition step, line number and optional
 * audio samples.
 */
package app.speech

/**
 * Generated equality compares samples by array reference, not by contents.
 */
data class Caption(
    val timestamp: Long,
    val text: String,
    val step: RecognitionStep,
    val line: Int,
    val samples: FloatArray?,
)
