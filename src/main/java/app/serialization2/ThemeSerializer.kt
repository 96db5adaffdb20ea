package app.serialization2

import ed.C_2
import ed.b0_2
import ed.d0_2

object ThemeSerializer : C_2<Theme> {

    /**
     * The three elements use snake_case wire names, and their order fixes indices 0..2.
     */
    override val descriptor: cd.g_2 = d0_2("me.ava.android.data.transcript.Speaker.Theme", this, 3).apply {
        j("dark_theme", false)
        j("light_theme", false)
        j("scale", false)
    }

    override fun childSerializers(): Array<ad.a_2<*>> =
        arrayOf(g4.f_2.N(DarkThemeSerializer), g4.f_2.N(LightThemeSerializer), g4.f_2.N(ScaleSerializer))

    override fun deserialize(decoder: dd.c_2): Theme = decoder.a(descriptor).run {
        var darkTheme: DarkTheme? = null
        var lightTheme: LightTheme? = null
        var scale: Scale? = null

        // The bits are 0x1 dark_theme, 0x2 light_theme and 0x4 scale. If only scale is read, Theme
        // receives 0x4.
        var bitmask = 0

        var cont = true
        while (cont) {
            when (val index = r(descriptor)) {
                // -1 marks that no more elements follow
                -1 -> cont = false
                0 -> {
                    darkTheme = w(descriptor, 0, DarkThemeSerializer, darkTheme)
                    bitmask = bitmask or 0x1
                }
                1 -> {
                    lightTheme = w(descriptor, 1, LightThemeSerializer, lightTheme)
                    bitmask = bitmask or 0x2
                }
                2 -> {
                    scale = w(descriptor, 2, ScaleSerializer, scale)
                    bitmask = bitmask or 0x4
                }
                else -> throw ad.m(index)
            }
        }
        c(descriptor)

        return Theme(bitmask, darkTheme, lightTheme, scale)
    }

    override fun serialize(encoder: dd.d_2, value: Theme) {
        // All three fields are written unconditionally, nulls included, with no l check as in
        // FlagsSerializer.
        encoder.a(descriptor).apply {
            d(descriptor, 0, DarkThemeSerializer, value.darkTheme)
            d(descriptor, 1, LightThemeSerializer, value.lightTheme)
            d(descriptor, 2, ScaleSerializer, value.scale)
        }.c(descriptor)
    }

    override fun typeParametersSerializers(): Array<ad.a_2<*>> = b0_2.b


}
