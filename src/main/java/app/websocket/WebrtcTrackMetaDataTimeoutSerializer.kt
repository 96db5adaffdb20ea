/*
 * Reads and writes a WebrtcTrackMetaDataTimeout as an object with the message type at index 0 and
 * the stream id at index 1. Decoding accepts the keys in any order and builds the value only when
 * both are present.
 */
package app.websocket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** {"type":"webrtc-track-metadata-timeout","streamId":...}: both keys are required. */
internal object WebrtcTrackMetaDataTimeoutSerializer : KSerializer<WebrtcTrackMetaDataTimeout> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("me.ava.android.data.websocket.WebrtcTrackMetaDataTimeout") {
            element<MessageType>("type")
            element<String>("streamId")
        }

    override fun serialize(encoder: Encoder, value: WebrtcTrackMetaDataTimeout) = encoder.encodeStructure(descriptor) {
        // Command's write$Self writes the shared type first, and streamId follows at index 1,
        // matching the order of the descriptor's elements.
        Command.`write$Self`(value, this, descriptor)
        encodeStringElement(descriptor, 1, value.streamId)
    }

    override fun deserialize(decoder: Decoder): WebrtcTrackMetaDataTimeout = decoder.decodeStructure(descriptor) {
        var type: MessageType? = null
        var streamId: String? = null
        while (true) {
            // An index the descriptor does not declare throws instead of being skipped, so the
            // loop only ever fills these two slots or ends.
            when (val index = decodeElementIndex(descriptor)) {
                0 -> type = decodeSerializableElement(descriptor, 0, MessageType.serializer())
                1 -> streamId = decodeStringElement(descriptor, 1)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw SerializationException("Unexpected index $index")
            }
        }
        // Any listed MessageType is accepted as the type; for example, {"type":"ping"} with no
        // streamId still throws MissingFieldException, naming streamId.
        WebrtcTrackMetaDataTimeout(
            type ?: throw MissingFieldException("type", descriptor.serialName),
            streamId ?: throw MissingFieldException("streamId", descriptor.serialName)
        )
    }
}
