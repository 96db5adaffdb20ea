/*
 * Converts AssignBlocDifferentSpeaker to and from a three-element structure with
 * kotlinx.serialization. The descriptor fixes the element indices: 0 is type, 1 is speakerId and 2
 * is blocId. Four other places rely on that same order: deserialize, childSerializers, serialize,
 * and the class's fieldSerializers with its bit mask of 7. Reordering one means changing all of
 * them. Decoding collects the values and a presence bit set, then hands both to the class's
 * decoding constructor, which throws if any element is absent.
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
object AssignBlocDifferentSpeakerSerializer : GeneratedSerializer<AssignBlocDifferentSpeaker> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.AssignBlocDifferentSpeaker", this, 3)
        .apply {
            // The false flag marks each element as not optional, so the descriptor lists all three
            // as required.
            addElement("type", false)
            addElement("speakerId", false)
            addElement("blocId", false)
        }

    override fun deserialize(decoder: Decoder): AssignBlocDifferentSpeaker {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var type: MessageType? = null
        var speakerId: String? = null
        var blocId: String? = null
        var loop = true
        // One bit per decoded field, checked by the decoding constructor
        var bitSet = 0

        while (loop) {
            // Elements may arrive in any order. A value of -1 ends the loop, a repeated key
            // overwrites the earlier value, and an index above 2 throws UnknownFieldException.
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> loop = false

                0 -> {
                    type = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        0,
                        AssignBlocDifferentSpeaker.fieldSerializers[0]!!,
                        type
                    ) as MessageType
                    bitSet = bitSet or 1
                }

                1 -> {
                    speakerId = compositeDecoder.decodeStringElement(descriptor, 1)
                    bitSet = bitSet or 2
                }

                2 -> {
                    blocId = compositeDecoder.decodeStringElement(descriptor, 2)
                    bitSet = bitSet or 4
                }

                else -> throw UnknownFieldException(i)
            }

        }

        compositeDecoder.endStructure(descriptor)
        return AssignBlocDifferentSpeaker(bitSet, type, speakerId, blocId)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(AssignBlocDifferentSpeaker.fieldSerializers[0]!!, String.serializer(), String.serializer())
    }

    override fun serialize(encoder: Encoder, value: AssignBlocDifferentSpeaker) {
        val target = value
        val outputFrame = encoder.beginStructure(descriptor)
        // Only indices 1 and 2 are written in this method. The type element at index 0 is left to
        // Command's write$Self, which runs first.
        Command.`write$Self`(target, outputFrame, descriptor)
        with (outputFrame) {
            encodeStringElement(descriptor, 1, target.speakerId)
            encodeStringElement(descriptor, 2, target.blocId)
        }

        outputFrame.endStructure(descriptor)
    }

}
