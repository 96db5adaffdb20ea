/*
 * Encodes and decodes WebrtcTrackMuteState as three required elements: the message type, the
 * stream id and the mute flag, at indices 0, 1 and 2. Serialization writes all three every time,
 * taking type from the inherited Command property. Deserialization gathers elements in any order
 * and marks each one in a bitmask. It throws a missing-field error unless all three were present,
 * and only then builds the value from streamId and muted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Suppress("OVERRIDE_DEPRECATION", "WRONG_MODIFIER_CONTAINING_DECLARATION")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object WebrtcTrackMuteStateSerializer: GeneratedSerializer<WebrtcTrackMuteState> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "me.ava.android.data.websocket.WebrtcTrackMuteState",
            this,
            3
        ).apply {
            // False makes each element required, which the mask check in deserialize enforces.
            addElement("type", false)
            addElement("streamId", false)
            addElement("muted", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(MessageType.serializer(), String.serializer(), Boolean.serializer())

    override fun serialize(encoder: Encoder, value: WebrtcTrackMuteState) {
        encoder.encodeStructure(descriptor = descriptor) {
            // Type is written first at index 0, matching childSerializers; the String and Boolean
            // elements use their primitive encoders.
            encodeSerializableElement(descriptor, 0, MessageType.serializer(), value.type)
            encodeStringElement(descriptor, 1, value.streamId)
            encodeBooleanElement(descriptor, 2, value.muted)
        }
    }

    override fun deserialize(decoder: Decoder): WebrtcTrackMuteState {
        with(decoder) {
            val composite = beginStructure(descriptor)

            var messageType: MessageType? = null
            var streamId:  String? = null
            // Starts as false only as a placeholder; the mask check rejects any input where muted
            // was never read.
            var muted = false

            // one bit per element found in the input
            var seen = 0

            var index = 0

            // DECODE_DONE sets index to -1 to leave the loop; any other index outside 0 to 2
            // throws UnknownFieldException.
            do {

                when (val idx = composite.decodeElementIndex(descriptor = descriptor)) {
                    CompositeDecoder.DECODE_DONE -> index = -1
                    0 -> {
                        messageType = composite.decodeSerializableElement(
                            descriptor = descriptor,
                            index = idx,
                            deserializer = MessageType.serializer(),
                            previousValue = messageType
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        streamId = composite.decodeStringElement(descriptor = descriptor, index = idx)
                        seen = seen or 2
                    }
                    2 -> {
                        muted = composite.decodeBooleanElement(descriptor = descriptor, index = idx)
                        seen = seen or 4
                    }

                    else -> throw UnknownFieldException(idx)
                }
            } while (index != -1)

            composite.endStructure(descriptor)

            // Bits 1, 2 and 4 stand for type, streamId and muted; input without muted leaves seen
            // at 3, and 3 and 7 is 3, so the call reports muted as missing.
            if ((seen and 7) != 7) {
                throwMissingFieldException(seen, 7, descriptor)
            }

            // The decoded type must be present but is not passed on, because the constructor sets
            // the type itself; the mask check ensures streamId was read, so the !! here has a
            // value.
            return WebrtcTrackMuteState(
                streamId = streamId!!,
                muted = muted
            )
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

}
