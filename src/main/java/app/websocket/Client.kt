/*
 * Describes the connecting client; with the plugin serializer, only browserName and browserVersion
 * may be absent from input, since they alone have defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.Serializable

@Serializable
data class Client(
    val appVersion: String?,
    val browserName: String? = null,
    val browserVersion: String? = null,
    val device: String?,
    val os: String?,
    val system: String?,
    val type: String?,
)
