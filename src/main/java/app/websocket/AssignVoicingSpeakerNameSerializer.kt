/*
 * Converts AssignVoicingSpeakerName to and from a three-element structure: type at index 0,
 * speakerId at 1 and speakerName at 2. Decoding loops over whatever element indices the format
 * reports, in any order. It stores each value and sets its bit in a mask until the decoder signals
 * the end. The mask and values then go to the class's mask constructor, which enforces that all
 * three were present. Encoding lets Command's write$Self run first with this descriptor, then
 * writes indices 1 and 2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object AssignVoicingSpeakerNameSerializer : GeneratedSerializer<AssignVoicingSpeakerName> {
    /**
     * The element order here fixes the indices used by childSerializers, deserialize and
     * serialize, and reordering one without the others would pair keys with the wrong values. No
     * element is optional, so every key must appear when decoding.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.AssignVoicingSpeakerName", this, 3).apply {
            addElement("type", false)
            addElement("speakerId", false)
            addElement("speakerName", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 0 reuses the companion's MessageType serializer, asserted non-null. The string
        // slots that are null in that array are filled with StringSerializer here.
        return arrayOf(AssignVoicingSpeakerName.childSerializers3[0]!!, StringSerializer, StringSerializer)
    }

    override fun deserialize(decoder: Decoder): AssignVoicingSpeakerName {
        val composite = decoder.beginStructure(descriptor)
        val serializers = AssignVoicingSpeakerName.childSerializers3
        var type: MessageType? = null
        var speakerId: String? = null
        var speakerName: String? = null
        var seen = 0
        var reading = true
        while (reading) {
            // -1 marks the end of the structure. Any index other than -1 or 0 to 2 raises
            // UnknownFieldException.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    type = composite.decodeSerializableElement(
                        descriptor,
                        0,
                        serializers[0] as KSerializer<MessageType>,
                        type
                    )
                    seen = seen or 1
                }
                1 -> {
                    speakerId = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    speakerName = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // No mask check happens in this method. The constructor receives seen and throws
        // MissingFieldException if any of the three bits is absent.
        return AssignVoicingSpeakerName(seen, type, speakerId, speakerName)
    }

    override fun serialize(encoder: Encoder, value: AssignVoicingSpeakerName) {
        val composite = encoder.beginStructure(descriptor)
        // Element 0 is not written in this method. The Command write$Self call receives this same
        // descriptor and runs before elements 1 and 2.
        Command.`write$Self`(value, composite, descriptor)
        composite.encodeStringElement(descriptor, 1, value.speakerId)
        composite.encodeStringElement(descriptor, 2, value.speakerName)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
