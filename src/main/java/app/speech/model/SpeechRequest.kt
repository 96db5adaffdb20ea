/*
 * Immutable value pairing a request id with its message text.
 */
package app.speech.model

data class SpeechRequest(
    val id: String,
    val message: String
)
