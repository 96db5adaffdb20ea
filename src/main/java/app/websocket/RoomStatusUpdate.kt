/*
 * Models a room status message as a Command tagged ROOM_STATUS_UPDATE, serialized through
 * RoomStatusUpdateSerializer. roomId is the only non-nullable property.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import app.serialization2.Speaker
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = RoomStatusUpdateSerializer::class)
data class RoomStatusUpdate(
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
) : Command(MessageType.ROOM_STATUS_UPDATE) {
    /**
     * The 14 slots line up with type followed by the 13 constructor properties. Index 4 is
     * audioStreams, a list whose entries may be null; 6 is langs; 7 and 10 are participants and
     * speakers; every other slot is null. Adding or reordering a property shifts every later slot.
     */
    companion object {
        /** Slots follow the descriptor: the type and the list-valued elements. */
        val serializers = arrayOf<KSerializer<*>?>(
            MessageType.serializer(), null, null, null, ListSerializer(AudioStreamSerializer.nullable), null,
            ListSerializer(String.serializer()), ListSerializer(Speaker.serializer()), null, null,
            ListSerializer(Speaker.serializer()), null, null, null
        )
    }
}
