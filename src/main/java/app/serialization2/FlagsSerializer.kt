package app.serialization2

import ed.C_2
import ed.b0_2
import ed.d0_2

object FlagsSerializer : C_2<Flags> {

    /**
     * The wire name at index 1 is "mono-segmentation" with a hyphen, while the property is
     * monoSegmentation. All three elements pass true to j.
     */
    override val descriptor: cd.g_2 = d0_2("me.ava.android.data.transcript.Speaker.Flags", this, 3).apply {
        j("enableScribe", true)
        j("mono-segmentation", true)
        j("translation", true)
    }

    override fun childSerializers(): Array<ad.a_2<*>> = arrayOf(g4.f_2.N(ed.g_2.a), g4.f_2.N(ed.g_2.a), g4.f_2.N(ed.g_2.a))

    override fun deserialize(decoder: dd.c_2): Flags = decoder.a(descriptor).run {
        var monoSegmentation: Boolean? = null
        var translation: Boolean? = null
        var enableScribe: Boolean? = null

        // Bits are 0x1 enableScribe, 0x2 monoSegmentation and 0x4 translation. Flags replaces each
        // field whose bit is clear with false.
        var bitMask = 0
        var cont = true
        while (cont) {
            when (val index = r(descriptor)) {
                // -1 marks that no more elements follow
                -1 -> cont = false
                0 -> {
                    enableScribe = w(descriptor, 0, ed.g_2.a, enableScribe)
                    bitMask = bitMask or 0x1
                }
                1 -> {
                    monoSegmentation = w(descriptor, 1, ed.g_2.a, monoSegmentation)
                    bitMask = bitMask or 0x2
                }
                2 -> {
                    translation = w(descriptor, 2, ed.g_2.a, translation)
                    bitMask = bitMask or 0x4
                }
                else -> throw ad.m(index)
            }
        }
        c(descriptor)

        return Flags(bitMask, enableScribe, monoSegmentation, translation)
    }

    override fun serialize(encoder: dd.d_2, value: Flags) {
        encoder.a(descriptor).apply {
            // A field is skipped only when it is false and l returns false. Null is still written,
            // because null != false.
            if (l(descriptor) || value.enableScribe != false) d(descriptor, 0, ed.g_2.a, value.enableScribe)
            if (l(descriptor) || value.monoSegmentation != false) d(descriptor, 1, ed.g_2.a, value.monoSegmentation)
            if (l(descriptor) || value.translation != false) d(descriptor, 2, ed.g_2.a, value.translation)
        }.c(descriptor)
    }

    override fun typeParametersSerializers(): Array<ad.a_2<*>> = b0_2.b


}
