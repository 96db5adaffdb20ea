/*
 * Wraps a stream id in a Command of the given message type and serializes through
 * WebrtcTrackMetaDataTimeoutSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.Serializable

@Serializable(with = WebrtcTrackMetaDataTimeoutSerializer::class)
internal class WebrtcTrackMetaDataTimeout(
    type: MessageType,
    val streamId: String,
) : Command(type) {

    /**
     * Equality and hashCode use streamId alone, so instances with different message types but the
     * same stream id compare equal; toString leaves the type out too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebrtcTrackMetaDataTimeout) return false
        return streamId == other.streamId
    }

    override fun hashCode(): Int = streamId.hashCode()

    override fun toString(): String = "WebrtcTrackMetaDataTimeout(streamId=$streamId)"
}
