package app.rest

import app.core.SettingsComposables
import ed.C_2
import ed.J_2
import ed.b0_2
import ed.d0_2
import ed.q0_2

object ProfileSerializer : C_2<Profile> {
    /**
     * Indices 0 and 1 here must line up with the when branches, serialize and childSerializers.
     */
    override val descriptor: cd.g_2 = d0_2("me.ava.android.data.rest.Profile", this, 2).apply {
        j("hearingProfile", true)
        j("id", true)
    }

    /**
     * An absent field is not an error here; any index that never arrives leaves its variable null.
     */
    override fun deserialize(decoder: dd.c_2): Profile {
        var bitMask = 0
        var hearingProfile: Int? = null
        var id: String? = null
        with(decoder.a(descriptor)) {
            var shouldContinue = true
            while (shouldContinue) {
                val index = r(descriptor)
                when (index) {
                    -1 -> shouldContinue = false
                    0 -> {
                        hearingProfile = w(descriptor, 0, J_2, hearingProfile)
                        bitMask = bitMask or (1 shl 0)
                    }
                    1 -> {
                        id = w(descriptor, 1, q0_2, id)
                        bitMask = bitMask or (1 shl 1)
                    }
                    else -> throw ad.m(index)
                }

            }
            c(descriptor)
            return Profile(hearingProfile, id)
        }
    }

    override fun serialize(encoder: dd.d_2, value: Profile) {
        with(encoder.a(descriptor)) {
            // A null field is written only when l(descriptor) returns true; otherwise it is left
            // out.
            val shouldEncode = l(descriptor); val v0 = value.hearingProfile; if (shouldEncode || v0 != null) d(descriptor,0,J_2,v0)
            val shouldEncodeId = l(descriptor); val v1 = value.id; if (shouldEncodeId || v1 != null) d(descriptor,1,q0_2,v1)
            c(descriptor)
        }
    }

    override fun childSerializers(): Array<ad.a_2<*>> {
        return arrayOf(
            SettingsComposables.makeNullable(J_2),
            SettingsComposables.makeNullable(q0_2)
        )
    }

    override fun typeParametersSerializers(): Array<ad.a_2<*>> {
        return b0_2.b
    }
}
