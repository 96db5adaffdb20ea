package app.websocket

import kotlinx.serialization.Serializable

/**
 * No defaults, so the plugin marks each key required, though values may be null.
 */
@Serializable
data class Mutation(
    val id: String?,
    val data: TranscriptData?,
    val parent: String?,
    val type: String?
)
