/*
 * Holds an optional message and a status value that defaults to "ongoing", and is encoded by
 * StateSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.Serializable

@Serializable(with = StateSerializer::class)
data class State2(
        val msg: String?=null,
        val value: String = "ongoing"
)
