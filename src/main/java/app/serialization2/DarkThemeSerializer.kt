package app.serialization2

import ed.C_2
import ed.b0_2
import ed.d0_2
import ed.q0_2

object DarkThemeSerializer : C_2<DarkTheme> {

    /**
     * This has the same four element names as LightThemeSerializer but its own serial name. The
     * indices are 0..3 in this order.
     */
    override val descriptor: cd.g_2 = d0_2("me.ava.android.data.transcript.Speaker.Theme.DarkTheme", this, 4).apply {
        j("background_color", false)
        j("highlight_color", false)
        j("speaker_color", false)
        j("text_color", false)
    }

    override fun childSerializers(): Array<ad.a_2<*>> =
        arrayOf(g4.f_2.N(q0_2.a), g4.f_2.N(q0_2.a), g4.f_2.N(q0_2.a), g4.f_2.N(q0_2.a))

    override fun deserialize(decoder: dd.c_2): DarkTheme = decoder.a(descriptor).run {
        var backgroundColor: String? = null
        var highlightColor: String? = null
        var speakerColor: String? = null
        var textColor: String? = null

        // Bits run from 0x1 background_color up to 0x8 text_color. DarkTheme accepts the result
        // quietly only when all four bits are set, giving 0xF.
        var bitMask = 0
        var cont = true
        while (cont) {
            when (val index = r(descriptor)) {
                // -1 marks that no more elements follow
                -1 -> cont = false
                0 -> {
                    backgroundColor = w(descriptor, 0, q0_2.a, backgroundColor)
                    bitMask = bitMask or 0x1
                }
                1 -> {
                    highlightColor = w(descriptor, 1, q0_2.a, highlightColor)
                    bitMask = bitMask or 0x2
                }
                2 -> {
                    speakerColor = w(descriptor, 2, q0_2.a, speakerColor)
                    bitMask = bitMask or 0x4
                }
                3 -> {
                    textColor = w(descriptor, 3, q0_2.a, textColor)
                    bitMask = bitMask or 0x8
                }
                else -> throw ad.m(index)
            }
        }
        // The structure is closed before DarkTheme is built, so a missing-field report comes after
        // all input has been consumed.
        c(descriptor)

        return DarkTheme(bitMask, backgroundColor, highlightColor, speakerColor, textColor)
    }

    override fun serialize(encoder: dd.d_2, value: DarkTheme) {
        // All four colors are written unconditionally, nulls included.
        encoder.a(descriptor).apply {
            d(descriptor, 0, q0_2.a, value.backgroundColor)
            d(descriptor, 1, q0_2.a, value.highlightColor)
            d(descriptor, 2, q0_2.a, value.speakerColor)
            d(descriptor, 3, q0_2.a, value.textColor)
        }.c(descriptor)
    }

    override fun typeParametersSerializers(): Array<ad.a_2<*>> = b0_2.b

}
