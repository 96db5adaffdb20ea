package app.serialization2

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so input missing any key still decodes.
 */
@Serializable
data class Transcript(
    val isRead: Boolean = false,
    val roomId: String = "",
    val _title: String = "",
    val customTitle: String? = null,
    val deleted: Boolean = false,
    val blocs: List<Bloc> = emptyList(),
    val speakers: List<Speaker> = emptyList(),
    val conversationMode: String? = null,
    val startTimestampMs: Long = 0L,
    val endTimestampMs: Long = 0L,
)
