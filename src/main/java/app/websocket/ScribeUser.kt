/*
 * Holds four string fields of a scribe user, each empty by default, and is encoded by
 * ScribeUserSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.Serializable

@Serializable(with = ScribeUserSerializer::class)
data class ScribeUser(
        val avaId: String="",
        val avaName: String="",
        val userName: String="",
        val hash: String="",
)
