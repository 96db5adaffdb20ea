/*
 * Converts TranscriptEditData to and from a structure of mutation, origin and transcriptId at
 * indices 0, 1 and 2, each of which may hold null. Nested mutation objects go through
 * TranscriptEditMutationSerializer in both directions. deserialize checks presence itself,
 * requiring all three keys, and then calls TranscriptEditData's plain constructor with the three
 * values. serialize writes the three elements directly, with no type element and no call to
 * Command's write$Self.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object TranscriptEditDataSerializer : GeneratedSerializer<TranscriptEditData> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.TranscriptEditData", this, 3)
            .apply {
                // All three elements are marked not optional, so each key must be present even
                // though its value may be null.
                addElement("mutation", false)
                addElement("origin", false)
                addElement("transcriptId", false)
            }

    override fun deserialize(decoder: Decoder): TranscriptEditData {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var mutation: Mutation? = null
        var origin: String? = null
        var transcriptId: String? = null
        var loop = true
        // One bit per decoded field, checked by the decoding constructor
        var bitSet = 0

        while (loop) {
            // Keys may arrive in any order. A value of -1 ends decoding, and an index above 2
            // throws UnknownFieldException.
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> loop = false

                0 -> {
                    // Nested mutation objects are decoded by TranscriptEditMutationSerializer. The previous
                    // value is passed along when the key repeats.
                    mutation = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, TranscriptEditMutationSerializer, mutation) as Mutation?
                    bitSet = bitSet or 1
                }

                1 -> {
                    origin = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), origin) as String?
                    bitSet = bitSet or 2
                }

                2 -> {
                    transcriptId = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), transcriptId) as String?
                    bitSet = bitSet or 4
                }

                else -> throw UnknownFieldException(i)
            }

        }

        compositeDecoder.endStructure(descriptor)
        // The presence check happens here rather than in a decoding constructor. Bits 1, 2 and 4
        // stand for mutation, origin and transcriptId. For example, input with only mutation and
        // transcriptId gives bitSet = 5, and 5 and 7 = 5, so it throws. Input with all three keys
        // set to null gives 7 and passes.
        if ((bitSet and 7) != 7) throwMissingFieldException(bitSet, 7, descriptor)
        return TranscriptEditData(mutation, origin, transcriptId)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Each child serializer is wrapped with nullable to match the nullable decode and encode
        // calls.
        return arrayOf(TranscriptEditMutationSerializer.nullable, String.serializer().nullable, String.serializer().nullable)
    }

    override fun serialize(encoder: Encoder, value: TranscriptEditData) {
        val target = value
        val outputFrame = encoder.beginStructure(descriptor)
        outputFrame.encodeNullableSerializableElement(descriptor, 0, TranscriptEditMutationSerializer, target.mutation)
        outputFrame.encodeNullableSerializableElement(descriptor, 1, String.serializer(), target.origin)
        outputFrame.encodeNullableSerializableElement(descriptor, 2, String.serializer(), target.transcriptId)
        outputFrame.endStructure(descriptor)
    }

}
