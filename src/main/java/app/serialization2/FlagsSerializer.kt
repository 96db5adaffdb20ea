// The plugin descriptor and primitive serializers are library-internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serialization2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Flags travel as three optional nullable booleans. An absent element and a false value are
 * treated as the same thing in both directions.
 */
@OptIn(InternalSerializationApi::class)
object FlagsSerializer : GeneratedSerializer<Flags> {

    /**
     * The wire name at index 1 is "mono-segmentation" with a hyphen, while the property is
     * monoSegmentation. All three elements are optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.transcript.Speaker.Flags", this, 3).apply {
        addElement("enableScribe", true)
        addElement("mono-segmentation", true)
        addElement("translation", true)
    }

    /**
     * There is one nullable entry per element, in index order, because null is a legal value here
     * and is kept apart from absence.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BooleanSerializer.nullable, BooleanSerializer.nullable, BooleanSerializer.nullable)

    override fun deserialize(decoder: Decoder): Flags = decoder.beginStructure(descriptor).run {
        var monoSegmentation: Boolean? = null
        var translation: Boolean? = null
        var enableScribe: Boolean? = null

        // Only bits 0x1, 0x2 and 0x4 are used, and an unset bit makes the Flags constructor
        // replace that field with false. Example: input holding only "translation": true yields
        // mask 0x4, so the result is enableScribe = false, monoSegmentation = false and
        // translation = true.
        var bitMask = 0
        var cont = true
        while (cont) {
            when (val index = decodeElementIndex(descriptor)) {
                // -1 marks that no more elements follow
                CompositeDecoder.DECODE_DONE -> cont = false
                0 -> {
                    enableScribe = decodeNullableSerializableElement(descriptor, 0, BooleanSerializer, enableScribe)
                    bitMask = bitMask or 0x1
                }
                1 -> {
                    // The input key "mono-segmentation" arrives here as index 1. A decoded null is
                    // kept as null, because the bit is still set and the constructor only
                    // substitutes false for unset bits.
                    monoSegmentation = decodeNullableSerializableElement(descriptor, 1, BooleanSerializer, monoSegmentation)
                    bitMask = bitMask or 0x2
                }
                2 -> {
                    translation = decodeNullableSerializableElement(descriptor, 2, BooleanSerializer, translation)
                    bitMask = bitMask or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        endStructure(descriptor)

        return Flags(bitMask, enableScribe, monoSegmentation, translation)
    }

    /**
     * Round trip example under a format that does not encode defaults: Flags(enableScribe = false,
     * monoSegmentation = null, translation = true) writes mono-segmentation as null and
     * translation as true, and omits enableScribe. Decoding that gives mask 0x6 and the same three
     * values back.
     */
    override fun serialize(encoder: Encoder, value: Flags) {
        encoder.beginStructure(descriptor).apply {
            // A field is skipped only when it is false and the format does not ask for defaults. Null is still written,
            // because null != false.
            if (shouldEncodeElementDefault(descriptor, 0) || value.enableScribe != false) encodeNullableSerializableElement(descriptor, 0, BooleanSerializer, value.enableScribe)
            if (shouldEncodeElementDefault(descriptor, 1) || value.monoSegmentation != false) encodeNullableSerializableElement(descriptor, 1, BooleanSerializer, value.monoSegmentation)
            if (shouldEncodeElementDefault(descriptor, 2) || value.translation != false) encodeNullableSerializableElement(descriptor, 2, BooleanSerializer, value.translation)
        }.endStructure(descriptor)
    }

    /**
     * Flags has no type parameters, so there are no serializers to supply for them.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY


}
