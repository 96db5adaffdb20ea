/*
 * Converts TranscriptEdit to and from a structure with the message type at index 0 and
 * TranscriptEditData at index 1. It hands data to TranscriptEditDataSerializer in both directions.
 * The serializer for type comes from TranscriptEdit.serializers index 0. deserialize checks that
 * both keys were present, then builds the edit from data alone. serialize calls Command's
 * write$Self before writing data.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object TranscriptEditSerializer : GeneratedSerializer<TranscriptEdit> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.TranscriptEdit", this, 2)
        .apply {
            addElement("type", false)
            // data is required as a key even though its value may be null.
            addElement("data", false)
        }

    override fun deserialize(decoder: Decoder): TranscriptEdit {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var type: MessageType? = null
        var data: TranscriptEditData? = null
        var loop = true
        // One bit per decoded field, checked by the decoding constructor
        var bitSet = 0

        while (loop) {
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> loop = false

                0 -> {
                    // type is decoded and marked in bit 1 only for the presence check; its value
                    // is not passed to TranscriptEdit below.
                    type = compositeDecoder.decodeSerializableElement(descriptor, 0, TranscriptEdit.serializers[0]!!, type) as MessageType
                    bitSet = bitSet or 1
                }

                1 -> {
                    data = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        TranscriptEditDataSerializer,
                        data
                    ) as TranscriptEditData?
                    bitSet = bitSet or 2
                }

                else -> throw UnknownFieldException(i)
            }

        }

        compositeDecoder.endStructure(descriptor)
        // Bit 1 is type and bit 2 is data. For example, input carrying only data gives bitSet = 2,
        // and 2 and 3 = 2, so it throws. Input with type present and data set to null gives 3 and
        // passes.
        if ((bitSet and 3) != 3) throwMissingFieldException(bitSet, 3, descriptor)
        return TranscriptEdit(data)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(TranscriptEdit.serializers[0]!!, TranscriptEditDataSerializer.nullable)
    }

    override fun serialize(encoder: Encoder, value: TranscriptEdit) {
        val target = value
        val outputFrame = encoder.beginStructure(descriptor)
        Command.`write$Self`(target, outputFrame, descriptor)
        // Index 1 is written with the nullable encoder, matching the nullable decode, so a null
        // data is encoded as null.
        outputFrame.encodeNullableSerializableElement(descriptor, 1, TranscriptEditDataSerializer, target.data)
        outputFrame.endStructure(descriptor)
    }

}
