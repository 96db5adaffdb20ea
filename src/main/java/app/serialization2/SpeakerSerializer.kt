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
 * Speaker is read and written as ten elements. Nested Flags and Theme values are handed to
 * FlagsSerializer and ThemeSerializer, and ThemeSerializer hands its parts to the dark, light and
 * scale serializers, so one call here drives the whole tree.
 */
@OptIn(InternalSerializationApi::class)
object SpeakerSerializer : GeneratedSerializer<Speaker> {

    /**
     * Every element is marked non-optional. The position of each addElement call is the index used
     * in deserialize, serialize and childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.transcript.Speaker", this, 10).apply {
        addElement("avaId", false)
        addElement("hash", false)
        addElement("avaName", false)
        addElement("channel", false)
        addElement("flags", false)
        addElement("myself", false)
        addElement("planType", false)
        addElement("theme", false)
        addElement("userName", false)
        addElement("photoUrl", false)

    }

    /**
     * There is one entry per descriptor element, in the same order. Only avaId at index 0 is not
     * made nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
        FlagsSerializer.nullable, BooleanSerializer.nullable, StringSerializer.nullable,
        ThemeSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): Speaker = decoder.beginStructure(descriptor).run {
        // avaId starts as null and stays null if its key never appears. Both avaId and the mask go
        // to the Speaker constructor, which decides what to do with them.
        var avaId: String? = null
        var hash: String? = null
        var avaName: String? = null
        var channel: String? = null
        var flags: Flags? = null
        var myself: Boolean? = null
        var planType: String? = null
        var theme: Theme? = null
        var userName: String? = null
        var photoUrl: String? = null
        // There are ten bits, one per element index n, equal to 1 shl n (0x1 through 0x200).
        // Reading all ten keys gives 0x3FF (1023). Example: input with only avaId and myself gives
        // 0x1|0x20 = 0x21.
        var bitMask = 0

        var cont = true
        while (cont) {
            // decodeElementIndex yields the next element index until DECODE_DONE. Any index outside 0..9
            // throws UnknownFieldException.
            when (val index = decodeElementIndex(descriptor)) {
                // -1 marks that no more elements follow
                CompositeDecoder.DECODE_DONE -> cont = false
                0 -> {
                    // avaId is read as a plain string with no serializer or previous value, unlike
                    // the nine nullable fields.
                    avaId = decodeStringElement(descriptor, 0)
                    bitMask = bitMask or 0x1
                }
                1 -> {
                    hash = decodeNullableSerializableElement(descriptor, 1, StringSerializer, hash)
                    bitMask = bitMask or 0x2
                }
                2 -> {
                    avaName = decodeNullableSerializableElement(descriptor, 2, StringSerializer, avaName)
                    bitMask = bitMask or 0x4
                }
                3 -> {
                    channel = decodeNullableSerializableElement(descriptor, 3, StringSerializer, channel)
                    bitMask = bitMask or 0x8
                }
                4 -> {
                    // FlagsSerializer decodes the nested object here, so its rule that absent
                    // means false applies inside it. A null flags element leaves flags null.
                    flags = decodeNullableSerializableElement(descriptor, 4, FlagsSerializer, flags)
                    bitMask = bitMask or 0x10
                }
                5 -> {
                    myself = decodeNullableSerializableElement(descriptor, 5, BooleanSerializer, myself)
                    bitMask = bitMask or 0x20
                }
                6 -> {
                    planType = decodeNullableSerializableElement(descriptor, 6, StringSerializer, planType)
                    bitMask = bitMask or 0x40
                }
                7 -> {
                    // The whole Theme, with its dark theme, light theme and scale, is decoded by
                    // ThemeSerializer. A missing key inside a dark theme makes DarkTheme's
                    // constructor throw, and that exception passes out through this call.
                    theme = decodeNullableSerializableElement(descriptor, 7, ThemeSerializer, theme)
                    bitMask = bitMask or 0x80
                }
                8 -> {
                    userName = decodeNullableSerializableElement(descriptor, 8, StringSerializer, userName)
                    bitMask = bitMask or 0x100
                }
                9 -> {
                    photoUrl = decodeNullableSerializableElement(descriptor, 9, StringSerializer, photoUrl)
                    bitMask = bitMask or 0x200
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed only after the loop sees DECODE_DONE, so every element has been
        // consumed before the Speaker is built.
        endStructure(descriptor)

        // The argument order must match the mask-first Speaker constructor: the mask comes first,
        // then the values in element index order.
        return Speaker(bitMask, avaId, hash, avaName, channel, flags, myself, planType, theme, userName, photoUrl)
    }

    override fun serialize(encoder: Encoder, value: Speaker) {
        encoder.beginStructure(descriptor).apply {
            // avaId is written as a plain string. The other nine are written with their own
            // serializer, even when they are null.
            encodeStringElement(descriptor, 0, value.avaId)
            encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.hash)
            encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.avaName)
            encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.channel)
            // Inside flags, FlagsSerializer may leave out false values. That is why a written
            // Speaker can decode with flags that were filled in from defaults.
            encodeNullableSerializableElement(descriptor, 4, FlagsSerializer, value.flags)
            encodeNullableSerializableElement(descriptor, 5, BooleanSerializer, value.myself)
            encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.planType)
            // ThemeSerializer writes the nested dark and light themes in full. Reading them back
            // therefore passes DarkTheme's check that all four colors are present.
            encodeNullableSerializableElement(descriptor, 7, ThemeSerializer, value.theme)
            encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.userName)
            encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.photoUrl)
        }.endStructure(descriptor)
    }

    /**
     * Speaker has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY


}
