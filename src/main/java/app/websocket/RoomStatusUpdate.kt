package app.websocket

import kotlinx.serialization.Serializable

/**
 * Encoding goes through RoomStatusUpdateSerializer, so adding, renaming or reordering a property
 * here needs a matching change there.
 */
@Serializable(with = RoomStatusUpdateSerializer::class)
internal data class RoomStatusUpdate(
    val roomId: String,
    val conversationId: String?,
    val asr: Asr?,
    val audioStreams: List<AudioStream?>?,
    val confidential: Confidential?,
    val langs: List<String>?,
    val participants: List<Speaker>?,
    val reason: String?,
    val restrictions: Restrictions?,
    val speakers: List<Speaker>?,
    val startTimestampMs: Long?,
    val title: String?,
    val scribe: Scribe?,
) : Command(MessageType.ROOM_STATUS_UPDATE)
