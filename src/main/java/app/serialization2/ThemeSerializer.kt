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
 * Theme holds an optional dark theme, light theme and scale. Each is handed to its own serializer
 * as a nested structure.
 */
@OptIn(InternalSerializationApi::class)
object ThemeSerializer : GeneratedSerializer<Theme> {

    /**
     * There are three elements, all non-optional. Indices 0..2 are the ones used by the when
     * branches and the encode calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.transcript.Speaker.Theme", this, 3).apply {
        addElement("dark_theme", false)
        addElement("light_theme", false)
        addElement("scale", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(DarkThemeSerializer.nullable, LightThemeSerializer.nullable, ScaleSerializer.nullable)

    override fun deserialize(decoder: Decoder): Theme = decoder.beginStructure(descriptor).run {
        var darkTheme: DarkTheme? = null
        var lightTheme: LightTheme? = null
        var scale: Scale? = null

        // The bits are 0x1 for dark_theme, 0x2 for light_theme and 0x4 for scale, so all three
        // present gives 7. Example: input with only dark_theme and scale gives 0x1|0x4 = 0x5, and
        // that mask goes to the Theme constructor.
        var bitmask = 0

        var cont = true
        while (cont) {
            when (val index = decodeElementIndex(descriptor)) {
                // -1 marks that no more elements follow
                CompositeDecoder.DECODE_DONE -> cont = false
                0 -> {
                    // A null dark_theme sets the bit and keeps null without reaching DarkTheme's
                    // constructor. A non-null object is fully checked there, and a failure there
                    // ends this decode.
                    darkTheme = decodeNullableSerializableElement(descriptor, 0, DarkThemeSerializer, darkTheme)
                    bitmask = bitmask or 0x1
                }
                1 -> {
                    lightTheme = decodeNullableSerializableElement(descriptor, 1, LightThemeSerializer, lightTheme)
                    bitmask = bitmask or 0x2
                }
                2 -> {
                    // ScaleSerializer decodes the scale value. A repeated scale key replaces the
                    // earlier one.
                    scale = decodeNullableSerializableElement(descriptor, 2, ScaleSerializer, scale)
                    bitmask = bitmask or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closing the structure after DECODE_DONE makes sure the decoder has read everything
        // before Theme is built.
        endStructure(descriptor)

        return Theme(bitmask, darkTheme, lightTheme, scale)
    }

    override fun serialize(encoder: Encoder, value: Theme) {
        // All three fields are written unconditionally, nulls included, with no default check as in
        // FlagsSerializer.
        encoder.beginStructure(descriptor).apply {
            encodeNullableSerializableElement(descriptor, 0, DarkThemeSerializer, value.darkTheme)
            encodeNullableSerializableElement(descriptor, 1, LightThemeSerializer, value.lightTheme)
            encodeNullableSerializableElement(descriptor, 2, ScaleSerializer, value.scale)
        }.endStructure(descriptor)
    }

    /**
     * Theme has no type parameters, so no serializers are returned.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY


}
