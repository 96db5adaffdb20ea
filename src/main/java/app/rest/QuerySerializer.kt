package app.rest

import app.core.SettingsComposables
import ed.C_2
import ed.b0_2
import ed.d0_2
import ed.q0_2

object QuerySerializer : C_2<Query> {
    /**
     * The position of each name fixes the bit it sets in deserialize and the index used in
     * serialize.
     */
    override val descriptor: cd.g_2 = d0_2("me.ava.android.data.rest.Query", this, 4).apply {
        j("appVersion", false); j("avaId", false); j("channel", false); j("firebaseAuthUID", false)
    }
    override fun deserialize(decoder: dd.c_2): Query {  with(decoder.a(descriptor)) {
        var bitMask = 0
        var appVersion: String? = null
        var avaId: String? = null
        var channel: String? = null
        var firebaseAuthUID: String? = null
            while (true) {
                // -1 ends the loop; an index outside 0..3 throws ad.m.
                when (val index = r(descriptor)) {
                    -1 -> break
                    0 -> { appVersion = w(descriptor, 0, q0_2, appVersion); bitMask = bitMask or (1 shl index) }
                    1 -> { avaId = w(descriptor, 1, q0_2, avaId); bitMask = bitMask or (1 shl index) }
                    2 -> { channel = w(descriptor, 2, q0_2, channel); bitMask = bitMask or (1 shl index) }
                    3 -> { firebaseAuthUID = w(descriptor, 3, q0_2, firebaseAuthUID); bitMask = bitMask or (1 shl index) }
                    else -> throw ad.m(index)
                }
            }
            c(descriptor)
            // all four fields are required, even though each may be null
            if ((bitMask and 15) != 15) {
                // 15 is 0b1111, one bit per index. If channel (index 2) is missing, the mask is
                // 0b1011 = 11, so b0_2.l receives 11 and 15.
                b0_2.l(bitMask, 15, descriptor)
            }
            return Query (
                appVersion, avaId, channel, firebaseAuthUID
                )
        }
    }
    /**
     * Every index is written, even when null, so output from here always passes the presence check
     * in deserialize.
     */
    override fun serialize(encoder: dd.d_2, value: Query) { with(encoder.a(descriptor)) {
                val v0 = value.appVersion; d(descriptor,0,q0_2, v0)
                val v1 = value.avaId; d(descriptor,1,q0_2, v1)
                val v2 = value.channel; d(descriptor,2,q0_2, v2)
                val v3 = value.firebaseAuthUID; d(descriptor,3,q0_2, v3)
            c(descriptor)
        }
    }
    override fun childSerializers(): Array<ad.a_2<*>> { return arrayOf(SettingsComposables.makeNullable(q0_2), SettingsComposables.makeNullable(q0_2), SettingsComposables.makeNullable(q0_2), SettingsComposables.makeNullable(q0_2))
    }
    override fun typeParametersSerializers(): Array<ad.a_2<*>> { return b0_2.b
    }
}
