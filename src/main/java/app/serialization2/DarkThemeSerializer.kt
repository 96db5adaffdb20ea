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
 * Reads and writes DarkTheme as a structure of four nullable strings. Completeness is not checked
 * here: the DarkTheme constructor that deserialize calls at the end does that check.
 */
@OptIn(InternalSerializationApi::class)
object DarkThemeSerializer : GeneratedSerializer<DarkTheme> {

    /**
     * Element indices 0..3 must match the index arguments in deserialize and serialize and the
     * order in childSerializers. Every element is marked non-optional, so a format has no default
     * to fall back on.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.transcript.Speaker.Theme.DarkTheme", this, 4).apply {
        addElement("background_color", false)
        addElement("highlight_color", false)
        addElement("speaker_color", false)
        addElement("text_color", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable)

    override fun deserialize(decoder: Decoder): DarkTheme = decoder.beginStructure(descriptor).run {
        var backgroundColor: String? = null
        var highlightColor: String? = null
        var speakerColor: String? = null
        var textColor: String? = null

        // Bit n records that element n was read, whether its value was a string or null. For input
        // with background_color, speaker_color and text_color but no highlight_color, the mask
        // ends as 0x1|0x4|0x8 = 0xD. That is not 15, so the DarkTheme constructor throws.
        var bitMask = 0
        var cont = true
        while (cont) {
            when (val index = decodeElementIndex(descriptor)) {
                // -1 marks that no more elements follow
                CompositeDecoder.DECODE_DONE -> cont = false
                0 -> {
                    // An explicit null still sets the bit, so a null color counts as present. If a
                    // key repeats, the later value replaces the earlier one and the bit is simply
                    // set again.
                    backgroundColor = decodeNullableSerializableElement(descriptor, 0, StringSerializer, backgroundColor)
                    bitMask = bitMask or 0x1
                }
                1 -> {
                    highlightColor = decodeNullableSerializableElement(descriptor, 1, StringSerializer, highlightColor)
                    bitMask = bitMask or 0x2
                }
                2 -> {
                    speakerColor = decodeNullableSerializableElement(descriptor, 2, StringSerializer, speakerColor)
                    bitMask = bitMask or 0x4
                }
                3 -> {
                    textColor = decodeNullableSerializableElement(descriptor, 3, StringSerializer, textColor)
                    bitMask = bitMask or 0x8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs after DECODE_DONE and before the constructor check, so the decoder has
        // finished the structure even when that check then throws.
        endStructure(descriptor)

        return DarkTheme(bitMask, backgroundColor, highlightColor, speakerColor, textColor)
    }

    /**
     * Every field is written, nulls included, so decoding this output always sets all four bits
     * and passes the DarkTheme check.
     */
    override fun serialize(encoder: Encoder, value: DarkTheme) {
        encoder.beginStructure(descriptor).apply {
            encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.backgroundColor)
            encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.highlightColor)
            encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.speakerColor)
            encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.textColor)
        }.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

}
