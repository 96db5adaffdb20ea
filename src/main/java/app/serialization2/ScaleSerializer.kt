// The plugin descriptor and primitive serializers are library-internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serialization2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ScaleSerializer : GeneratedSerializer<Scale> {

    /**
     * Six elements with indices 0 to 5; the encoded keys are the underscored names color_1 to
     * color_6, not the property names.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("me.ava.android.data.transcript.Speaker.Theme.Scale", ScaleSerializer, 6)
            .apply {
                // Each element is added as required, so all six keys must be present when
                // decoding, though their values may be null.
                addElement("color_1", false)
                addElement("color_2", false)
                addElement("color_3", false)
                addElement("color_4", false)
                addElement("color_5", false)
                addElement("color_6", false)
            }

    /**
     * Index i of this array serves element i; all six entries are nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer.nullable,
           StringSerializer.nullable,
           StringSerializer.nullable,
           StringSerializer.nullable,
           StringSerializer.nullable,
           StringSerializer.nullable
        )

    override fun deserialize(decoder: Decoder): Scale {
        var color1: String? = null
        var color2: String? = null
        var color3: String? = null
        var color4: String? = null
        var color5: String? = null
        var color6: String? = null

        val cd = decoder.beginStructure(descriptor)
        var done = false
        // Bit i is set when element i is read, giving bits 1 through 0x20; the full set is
        // 0b111111, which equals the 63 passed below.
        var localBitMask = 0
        while (!done) {
            // Keys may arrive in any order; decodeElementIndex maps each key to its index, and any
            // index outside 0 to 5 throws UnknownFieldException.
            when (val idx = cd.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    // Passing the current value means a repeated key simply replaces the earlier
                    // string.
                    color1 = cd.decodeNullableSerializableElement(descriptor, idx, StringSerializer, color1)
                    localBitMask = localBitMask or 1
                }
                1 -> {
                    color2 = cd.decodeNullableSerializableElement(descriptor, idx, StringSerializer, color2)
                    localBitMask = localBitMask or 2
                }
                2 -> {
                    color3 = cd.decodeNullableSerializableElement(descriptor, idx, StringSerializer, color3)
                    localBitMask = localBitMask or 4
                }
                3 -> {
                    color4 = cd.decodeNullableSerializableElement(descriptor, idx, StringSerializer, color4)
                    localBitMask = localBitMask or 8
                }
                4 -> {
                    color5 = cd.decodeNullableSerializableElement(descriptor, idx, StringSerializer, color5)
                    // From here the masks are written in hex: 0x10 is 16 and 0x20 is 32, the bits
                    // for color_5 and color_6.
                    localBitMask = localBitMask or 0x10
                }
                5 -> {
                    color6 = cd.decodeNullableSerializableElement(descriptor, idx, StringSerializer, color6)
                    localBitMask = localBitMask or 0x20
                }

                else -> throw UnknownFieldException(idx)
            }
        }
        // Ends the structure after DECODE_DONE and before the required-field check.
        cd.endStructure(descriptor)

        // Example: input lacking color_6 leaves mask 31; 31 and 63 is 31, not 63, so the exception
        // names the element whose 0x20 bit is unset.
        if (0b111111 != localBitMask and 0b111111) {
            throwMissingFieldException(localBitMask, 63, descriptor)
        }
        return Scale(color1, color2, color3, color4, color5, color6)
    }

    /**
     * Encodes every colour, null or not, in index order, so the output carries the six elements
     * that deserialize requires.
     */
    override fun serialize(encoder: Encoder, value: Scale) {
        val cd: CompositeEncoder = encoder.beginStructure(descriptor)

        cd.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.color1)
        cd.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.color2)
        cd.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.color3)
        cd.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.color4)
        cd.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.color5)
        cd.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.color6)
        cd.endStructure(descriptor)
    }

    /**
     * Scale is not generic, so there are no type-parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
