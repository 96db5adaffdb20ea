/*
 * Converts a transcript edit Mutation to and from four elements: id, data, parent and type. Each
 * key is required but each value may be null, so decoding accepts explicit nulls while rejecting a
 * payload that leaves any key out. The data element is delegated to
 * TranscriptEditMutationDataSerializer, whose own elements are all optional. Encoding always
 * writes all four keys, nulls included, so its output passes the decode check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for Mutation: id, data, parent and type at indices 0 to 3.
 */
object TranscriptEditMutationSerializer : GeneratedSerializer<Mutation> {
    /**
     * Unlike the data serializer, these elements are not optional, which is why deserialize checks
     * all four bits.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.Mutation", this, 4).apply {
            addElement("id", false)
            addElement("data", false)
            addElement("parent", false)
            addElement("type", false)
        }

    /**
     * data goes through TranscriptEditMutationDataSerializer wrapped as nullable, and the three
     * strings are nullable too.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer.nullable,
            TranscriptEditMutationDataSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): Mutation {
        val composite = decoder.beginStructure(descriptor)
        var id: String? = null
        var data: TranscriptData? = null
        var parent: String? = null
        var type: String? = null
        var seen = 0
        var reading = true
        while (reading) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    id = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, id)
                    seen = seen or 1
                }
                1 -> {
                    // A null data value sets bit 2 and leaves data null. A non-null object is read
                    // by TranscriptEditMutationDataSerializer, where its missing keys become
                    // nulls.
                    data = composite.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        TranscriptEditMutationDataSerializer,
                        data
                    )
                    seen = seen or 2
                }
                2 -> {
                    parent = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, parent)
                    seen = seen or 4
                }
                3 -> {
                    type = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, type)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Mask 15 is bits 1, 2, 4 and 8 for id, data, parent and type. Example: a mutation with
        // id, data and type but no parent key gives seen = 11 and throws, naming parent. Sending
        // parent as null gives 15 and passes.
        if ((seen and 15) != 15) throwMissingFieldException(seen, 15, descriptor)
        // Values pass positionally in descriptor order, and any of the four may be null.
        return Mutation(id, data, parent, type)
    }

    override fun serialize(encoder: Encoder, value: Mutation) {
        val composite = encoder.beginStructure(descriptor)
        // Every element is written unconditionally, unlike in the data serializer. Null values
        // therefore appear as explicit nulls, and the required-key check passes on decode.
        composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.id)
        composite.encodeNullableSerializableElement(descriptor, 1, TranscriptEditMutationDataSerializer, value.data)
        composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.parent)
        composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.type)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
