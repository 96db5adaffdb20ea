package app.websocket

import kotlinx.serialization.Serializable

/**
 * Only browserName and browserVersion have defaults. Other fields must be passed, even as null.
 */
@Serializable(with = ClientSerializer::class)
internal data class Client(
    val appVersion: String?,
    val browserName: String? = null,
    val browserVersion: String? = null,
    val device: String?,
    val os: String?,
    val system: String?,
    val type: String?,
)
