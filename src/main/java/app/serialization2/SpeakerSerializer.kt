package app.serialization2

import ed.C_2
import ed.b0_2
import ed.d0_2
import ed.q0_2

object SpeakerSerializer : C_2<Speaker> {

    /**
     * The order of these ten elements fixes indices 0..9, which deserialize and serialize
     * hard-code. Reordering them would shift every field.
     */
    override val descriptor: cd.g_2 = d0_2("me.ava.android.data.transcript.Speaker", this, 10).apply {
        j("avaId",false)
        j("hash",false)
        j("avaName",false)
        j("channel",false)
        j("flags",false)
        j("myself",false)
        j("planType",false)
        j("theme",false)
        j("userName",false)
        j("photoUrl",false)

    }

    /**
     * There is one entry per descriptor element, in the same order. Only avaId at index 0 is not
     * wrapped in g4.f_2.N.
     */
    override fun childSerializers(): Array<ad.a_2<*>> = arrayOf(
        q0_2.a, g4.f_2.N(q0_2.a), g4.f_2.N(q0_2.a), g4.f_2.N(q0_2.a),
        g4.f_2.N(FlagsSerializer), g4.f_2.N(ed.g_2.a), g4.f_2.N(q0_2.a),
        g4.f_2.N(ThemeSerializer), g4.f_2.N(q0_2.a), g4.f_2.N(q0_2.a)
    )

    override fun deserialize(decoder: dd.c_2): Speaker = decoder.a(descriptor).run {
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
        // Bit n is set once element n has been read, from 0x1 for avaId up to 0x200 for photoUrl.
        // For example, reading only avaId and theme gives 0x81.
        var bitMask = 0

        var cont = true
        while (cont) {
            // r yields the next element index until -1. Any index outside 0..9 throws ad.m.
            when (val index = r(descriptor)) {
                // -1 marks that no more elements follow
                -1 -> cont = false
                0 -> {
                    // avaId is read through d with no serializer or previous value, unlike the
                    // nine fields read through w.
                    avaId = d(descriptor, 0)
                    bitMask = bitMask or 0x1
                }
                1 -> {
                    hash = w(descriptor, 1, q0_2.a, hash)
                    bitMask = bitMask or 0x2
                }
                2 -> {
                    avaName = w(descriptor, 2, q0_2.a, avaName)
                    bitMask = bitMask or 0x4
                }
                3 -> {
                    channel = w(descriptor, 3, q0_2.a, channel)
                    bitMask = bitMask or 0x8
                }
                4 -> {
                    flags = w(descriptor, 4, FlagsSerializer, flags)
                    bitMask = bitMask or 0x10
                }
                5 -> {
                    myself = w(descriptor, 5, ed.g_2.a, myself)
                    bitMask = bitMask or 0x20
                }
                6 -> {
                    planType = w(descriptor, 6, q0_2.a, planType)
                    bitMask = bitMask or 0x40
                }
                7 -> {
                    theme = w(descriptor, 7, ThemeSerializer, theme)
                    bitMask = bitMask or 0x80
                }
                8 -> {
                    userName = w(descriptor, 8, q0_2.a, userName)
                    bitMask = bitMask or 0x100
                }
                9 -> {
                    photoUrl = w(descriptor, 9, q0_2.a, photoUrl)
                    bitMask = bitMask or 0x200
                }
                else -> throw ad.m(index)
            }
        }
        // This closes the structure and must run only after the loop has consumed every element.
        c(descriptor)

        return Speaker(bitMask, avaId, hash, avaName, channel, flags, myself, planType, theme, userName, photoUrl)
    }

    override fun serialize(encoder: dd.d_2, value: Speaker) {
        encoder.a(descriptor).apply {
            // avaId is written through y. The other nine are written through d with their own
            // serializer, even when they are null.
            y(descriptor, 0, value.avaId)
            d(descriptor, 1, q0_2.a, value.hash)
            d(descriptor, 2, q0_2.a, value.avaName)
            d(descriptor, 3, q0_2.a, value.channel)
            d(descriptor, 4, FlagsSerializer, value.flags)
            d(descriptor, 5, ed.g_2.a, value.myself)
            d(descriptor, 6, q0_2.a, value.planType)
            d(descriptor, 7, ThemeSerializer, value.theme)
            d(descriptor, 8, q0_2.a, value.userName)
            d(descriptor, 9, q0_2.a, value.photoUrl)
        }.c(descriptor)
    }

    override fun typeParametersSerializers(): Array<ad.a_2<*>> = b0_2.b


}
