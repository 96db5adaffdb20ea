/*
 * Converts SignalNumberSpeakers to and from a structure with the message type at index 0 and
 * numOfSpeakers, an Int, at index 1. The serializer for type is taken from
 * SignalNumberSpeakers.childSerializers index 0. It is used both when decoding and in this
 * object's own childSerializers. Decoded values and a presence bit set go to the class's
 * constructor. Encoding calls Command's write$Self and then writes the count.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SignalNumberSpeakersSerializer : GeneratedSerializer<SignalNumberSpeakers> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.SignalNumberSpeakers", this, 2)
        .apply {
            addElement("type", false)
            addElement("numOfSpeakers", false)
        }

    override fun deserialize(decoder: Decoder): SignalNumberSpeakers {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var type: MessageType? = null
        // Starts at 0 because an Int local needs a value. Bit 2 tells whether the count was read,
        // not the number itself, so a sent count of 0 and a missing one differ only in the bits.
        var numOfSpeakers = 0
        var loop = true
        // One bit per decoded field, checked by the decoding constructor
        var bitSet = 0

        while (loop) {
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> loop = false

                0 -> {
                    type = compositeDecoder.decodeSerializableElement(descriptor, 0, SignalNumberSpeakers.childSerializers[0]!!, type) as MessageType
                    bitSet = bitSet or 1
                }

                1 -> {
                    numOfSpeakers = compositeDecoder.decodeIntElement(descriptor, 1)
                    bitSet = bitSet or 2
                }

                else -> throw UnknownFieldException(i)
            }

        }

        compositeDecoder.endStructure(descriptor)
        return SignalNumberSpeakers(bitSet, type, numOfSpeakers)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(SignalNumberSpeakers.childSerializers[0]!!, Int.serializer())
    }

    override fun serialize(encoder: Encoder, value: SignalNumberSpeakers) {
        val target = value
        val outputFrame = encoder.beginStructure(descriptor)
        Command.`write$Self`(target, outputFrame, descriptor)
        with(outputFrame) {
            // Only index 1 is written here. Index 0 is not written in this method.
            encodeIntElement(descriptor, 1, target.numOfSpeakers)
        }
        outputFrame.endStructure(descriptor)
    }

}
