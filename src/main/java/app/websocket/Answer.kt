/*
 * Models an answer message holding a nullable sdp string and a type that defaults to "answer",
 * encoded through AnswerSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.Serializable

@Serializable(with = AnswerSerializer::class)
data class Answer(
    val sdp: String?,
    val type: String = "answer",
)
