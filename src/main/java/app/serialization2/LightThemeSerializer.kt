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
 * Reads and writes LightTheme with the same four nullable string elements and wire names as the
 * dark variant; only the serial name and the target type differ.
 */
@OptIn(InternalSerializationApi::class)
object LightThemeSerializer : GeneratedSerializer<LightTheme> {

    /**
     * Indices 0..3 are tied to the when branches and the encode calls below. Reordering the
     * addElement calls would change which property each key fills.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.transcript.Speaker.Theme.LightTheme", this, 4).apply {
        addElement("background_color", false)
        addElement("highlight_color", false)
        addElement("speaker_color", false)
        addElement("text_color", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable)

    override fun deserialize(decoder: Decoder): LightTheme = decoder.beginStructure(descriptor).run {
        var backgroundColor: String? = null
        var highlightColor: String? = null
        var speakerColor: String? = null
        var textColor: String? = null

        // Each branch ORs in its own bit, so after the loop the mask shows which of the four keys
        // appeared; reading all four gives 0x1|0x2|0x4|0x8 = 15. The mask goes unchanged into
        // LightTheme's mask-taking constructor together with the values.
        var bitMask = 0
        var cont = true
        while (cont) {
            // An index outside 0..3 throws UnknownFieldException, and DECODE_DONE ends the loop.
            when (val index = decodeElementIndex(descriptor)) {
                // -1 marks that no more elements follow
                CompositeDecoder.DECODE_DONE -> cont = false
                0 -> {
                    // The current value is passed in as the previous value. A second
                    // background_color key overwrites the first.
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
        // The structure is closed only after DECODE_DONE, so the decoder has consumed all of it
        // before the LightTheme is built.
        endStructure(descriptor)

        return LightTheme(bitMask, backgroundColor, highlightColor, speakerColor, textColor)
    }

    /**
     * All four fields are written in index order, nulls included, so decoding this output reads
     * every key and sets all four bits.
     */
    override fun serialize(encoder: Encoder, value: LightTheme) {
        encoder.beginStructure(descriptor).apply {
            encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.backgroundColor)
            encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.highlightColor)
            encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.speakerColor)
            encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.textColor)
        }.endStructure(descriptor)
    }

    /**
     * LightTheme has no type parameters, so nothing is supplied here.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY


}
