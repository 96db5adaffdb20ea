/*
 * Describes a track as a Command of type WEBRTC_TRACK_METADATA, carrying a stream id plus an
 * internal flag and a track name that default to false and audio0. The one-argument constructor
 * builds an instance directly. The mask constructor rebuilds one from decoded values, using the
 * mask to tell which keys were present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = WebRtcTrackMetadataSerializer::class)
class WebRtcTrackMetadata : Command {
    val isInternal: Boolean
    val name: String
    val streamId: String

    /**
     * Passes the fixed message type and 0 to the Command constructor, so only the stream id
     * varies.
     */
    constructor(streamId: String) : super(MessageType.WEBRTC_TRACK_METADATA, 0) {
        isInternal = false
        name = "audio0"
        this.streamId = streamId
    }

    constructor(
            i: Int,
            type: MessageType,
            isInternal: Boolean,
            name: String,
            streamId: String
    ) : super(type) {
        // type and streamId are required; the other fields fall back to defaults.
        if (9 != (i and 0x09)) {
            throwMissingFieldException(i, 9, WebRtcTrackMetadataSerializer.descriptor)
        }

        // Bit 0 is type, bit 1 isInternal, bit 2 name and bit 3 streamId. A mask of 9 (type and
        // streamId only) gives isInternal false and name audio0, while 13 also takes name from the
        // argument.
        if (0 == (i and 0x02)) {
            this.isInternal = false
        } else {
            this.isInternal = isInternal
        }

        if (0 == (i and 0x04)) {
            this.name = "audio0"
        } else {
            this.name = name
        }

        this.streamId = streamId
    }

    /**
     * Equality and hashing use the three fields declared here, not the message type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebRtcTrackMetadata) return false
        if (isInternal != other.isInternal) return false
        if (name != other.name) return false
        if (streamId != other.streamId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = isInternal.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + streamId.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebRtcTrackMetadata(isInternal=${isInternal}, name=${name}, streamId=${streamId})"
    }

    companion object {
        /**
         * Slots follow element order, with the type's serializer at index 0, matching bit 0 in the
         * mask constructor.
         */
        val childSerializers: Array<KSerializer<*>?> =
                arrayOf(MessageType.serializer(), null, null, null)
    }
}
