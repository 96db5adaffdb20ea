package app.websocket

import kotlinx.serialization.Serializable

/**
 * The "answer" default only helps Kotlin callers. Decoding still requires a "type" key.
 */
@Serializable(with = AnswerSerializer::class)
internal data class Answer(
    val sdp: String?,
    val type: String = "answer",
)
