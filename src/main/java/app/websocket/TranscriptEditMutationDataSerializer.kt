/*
 * Converts TranscriptData, the data part of a transcript edit mutation, to and from eight elements
 * that are all optional and all nullable. Decoding reads keys in whatever order the format yields
 * and leaves any missing key as null. It then passes the eight values positionally to the
 * TranscriptData constructor with no missing-field check. Encoding skips each null value unless
 * the encoder asks for defaults, so a sparse edit produces a short object.
 * TranscriptEditMutationSerializer uses this object for the data element of Mutation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer

/**
 * Serializer for TranscriptData: eight elements, all optional and all nullable.
 */
object TranscriptEditMutationDataSerializer : GeneratedSerializer<TranscriptData> {
    /**
     * Marking every element optional (true) is what lets a payload omit keys. The index of each
     * name here must match childSerializers, the decode branches and the encode calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.TranscriptData", this, 8)
            .apply {
                addElement("field", true)
                addElement("value", true)
                addElement("lang", true)
                addElement("index", true)
                addElement("text", true)
                addElement("length", true)
                addElement("mutatorHash", true)
                addElement("speakerId", true)
            }

    /**
     * value is the only element typed as JsonElement, so it can hold any JSON shape. index and
     * length are nullable Ints, and the other five are nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer.nullable,
            JsonElementSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): TranscriptData {
        val composite = decoder.beginStructure(descriptor)
        var field: String? = null
        // Holds element 1, value, which serialize reads back from value.value.
        var jsonValue: JsonElement? = null
        var lang: String? = null
        // Holds element 3, index. It is kept apart from the loop's index variable, which is the
        // element position reported by the decoder.
        var elementIndex: Int? = null
        var text: String? = null
        var length: Int? = null
        var mutatorHash: String? = null
        var speakerId: String? = null
        var seen = 0
        var reading = true
        while (reading) {
            // -1 ends the loop. Keys that are never reported leave their local at null.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    field = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, field)
                    // Bits 1, 2, 4 and so on up to 128 mark indices 0 to 7 in order.
                    seen = seen or 1
                }
                1 -> {
                    // JsonElementSerializer keeps the value as a JSON tree, so a string, number,
                    // object or array is accepted without conversion.
                    jsonValue =
                        composite.decodeNullableSerializableElement(descriptor, 1, JsonElementSerializer, jsonValue)
                    seen = seen or 2
                }
                2 -> {
                    lang = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, lang)
                    seen = seen or 4
                }
                3 -> {
                    elementIndex = composite.decodeNullableSerializableElement(descriptor, 3, IntSerializer, elementIndex)
                    seen = seen or 8
                }
                4 -> {
                    text = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, text)
                    seen = seen or 16
                }
                5 -> {
                    length = composite.decodeNullableSerializableElement(descriptor, 5, IntSerializer, length)
                    seen = seen or 32
                }
                6 -> {
                    mutatorHash = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, mutatorHash)
                    seen = seen or 64
                }
                7 -> {
                    speakerId = composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer, speakerId)
                    seen = seen or 128
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Arguments follow descriptor order. Example: a payload with only field and index gives
        // non-null field and elementIndex, and the other six arguments are null.
        return TranscriptData(
            field, jsonValue, lang, elementIndex, text, length, mutatorHash, speakerId
        )
    }

    override fun serialize(encoder: Encoder, value: TranscriptData) {
        val composite = encoder.beginStructure(descriptor)
        val field = value.field
        // A null value is written only when shouldEncodeElementDefault returns true for its index;
        // otherwise the key is omitted, and decoding reads the missing key back as the same null.
        // For example, field = null with a format that does not encode defaults writes no field
        // key.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || field != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer, field)
        }
        val jsonValue = value.value
        if (composite.shouldEncodeElementDefault(descriptor, 1) || jsonValue != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, JsonElementSerializer, jsonValue)
        }
        val lang = value.lang
        if (composite.shouldEncodeElementDefault(descriptor, 2) || lang != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, lang)
        }
        val elementIndex = value.index
        // index is an Int, so a present value of 0 is non-null and is always written.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || elementIndex != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, IntSerializer, elementIndex)
        }
        val text = value.text
        if (composite.shouldEncodeElementDefault(descriptor, 4) || text != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, text)
        }
        val length = value.length
        if (composite.shouldEncodeElementDefault(descriptor, 5) || length != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, IntSerializer, length)
        }
        val mutatorHash = value.mutatorHash
        if (composite.shouldEncodeElementDefault(descriptor, 6) || mutatorHash != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, StringSerializer, mutatorHash)
        }
        val speakerId = value.speakerId
        if (composite.shouldEncodeElementDefault(descriptor, 7) || speakerId != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, StringSerializer, speakerId)
        }
        // endStructure runs even when every element was skipped, producing an empty object for an
        // all-null TranscriptData.
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
