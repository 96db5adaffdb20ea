/*
 * Failure state holding the message passed to showError.
 */
package transcript

data class Error(val message: String) : TranscriptState()
