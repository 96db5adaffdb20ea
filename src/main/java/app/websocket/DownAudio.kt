package app.websocket

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode to null.
 */
@Serializable
data class DownAudio(
    val audioLink: Boolean? = null,
    val forceSR: Boolean? = null,
    val host: Boolean?=null,
    val speakerId: String? = null,
    val trackId: String? = null,
)
