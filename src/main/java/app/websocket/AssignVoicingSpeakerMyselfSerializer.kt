/*
 * Converts AssignVoicingSpeakerMyself to and from a two-element structure, where index 0 is type
 * and index 1 is speakerId. deserialize reads elements until the decoder reports the end and
 * records a bit for each one. It then leaves the presence check to the class's decoding
 * constructor. serialize writes speakerId after Command's write$Self has run. These indices must
 * stay in step with the class's fieldSerializers and its bit mask of 3.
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
object AssignVoicingSpeakerMyselfSerializer : GeneratedSerializer<AssignVoicingSpeakerMyself> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.AssignVoicingSpeakerMyself", this, 2)
            .apply {
                addElement("type", false)
                addElement("speakerId", false)
            }

    override fun deserialize(decoder: Decoder): AssignVoicingSpeakerMyself {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var type: MessageType? = null
        var speakerId: String? = null
        var loop = true
        // One bit per decoded field, checked by the decoding constructor
        var bitSet = 0

        while (loop) {
            // Keys may come in any order, and a repeated key overwrites the earlier value. A value
            // of -1 stops the loop, and any index above 1 throws UnknownFieldException.
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> loop = false

                0 -> {
                    // The serializer comes from fieldSerializers index 0, which is MessageType's
                    // serializer, so the cast to MessageType matches what it returns.
                    type = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        0,
                        AssignVoicingSpeakerMyself.fieldSerializers[0]!!,
                        type
                    ) as MessageType
                    bitSet = bitSet or 1
                }

                1 -> {
                    speakerId = compositeDecoder.decodeStringElement(descriptor, 1)
                    bitSet = bitSet or 2
                }

                else -> throw UnknownFieldException(i)
            }

        }

        compositeDecoder.endStructure(descriptor)
        return AssignVoicingSpeakerMyself(bitSet, type, speakerId)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(AssignVoicingSpeakerMyself.fieldSerializers[0]!!, String.serializer())
    }

    override fun serialize(encoder: Encoder, value: AssignVoicingSpeakerMyself) {
        val target = value
        val outputFrame = encoder.beginStructure(descriptor)
        // Index 0 is not written here. Command's write$Self runs before speakerId goes out at
        // index 1.
        Command.`write$Self`(target, outputFrame, descriptor)
        with (outputFrame) {
            encodeStringElement(descriptor, 1, target.speakerId)
        }

        outputFrame.endStructure(descriptor)
    }

}
