package app.rest

object MeSerializer :
    ed.C_2<Me> {
    override fun deserialize(decoder: dd.c_2): Me {
        // Each bit of seen1 records that the matching field was present in the input.
        var seen1 = 0
        // Every field is nullable and starts null, so an absent key stays null.
        var ok: Boolean? = null
        var customErrorCode: Int? = null
        var error: Error? = null
        var support: List<String>? = null
        var user: User? = null
        var webappUrl: String? = null
        var wsUrl: String? = null
        decoder.a(descriptor).let { dec ->
            loop@ while (true) {
                // Index 3 ("support") is the only element decoded through Me.fieldSerializers,
                // while error and user use their own serializers.
                when (val idx = dec.r(descriptor)) {
                    -1 -> break@loop
                    0 -> {
                        ok = dec.w(
                            descriptor,
                            idx,
                            ed.g_2.a,
                            ok)
                        seen1 = seen1 or 0x1
                    }
                    1 -> {
                        customErrorCode = dec.w(
                            descriptor,
                            idx,
                            ed.J_2.a,
                            customErrorCode)
                        seen1 = seen1 or 0x2
                    }
                    2 -> {
                        error = dec.w(
                            descriptor,
                            idx,
                            ErrorSerializer,
                            error)
                        seen1 = seen1 or 0x4
                    }
                    3 -> {
                        support = dec.w(
                            descriptor,
                            idx,
                            Me.fieldSerializers[idx] as ad.a_2<List<String>?>,
                            support)
                        seen1 = seen1 or 0x8
                    }
                    4 -> {
                        user = dec.w(
                            descriptor,
                            idx,
                            UserSerializer,
                            user)
                        seen1 = seen1 or 0x10
                    }
                    5 -> {
                        webappUrl = dec.w(
                            descriptor,
                            idx,
                            ed.q0_2.a,
                            webappUrl)
                        seen1 = seen1 or 0x20
                    }
                    6 -> {
                        wsUrl = dec.w(
                            descriptor,
                            idx,
                            ed.q0_2.a,
                            wsUrl)
                        seen1 = seen1 or 0x40
                    }
                    else -> throw ad.m(idx)
                }
            }
            dec.c(descriptor)
        }
        // Bits 0x1 (ok) through 0x40 (wsUrl) gate their fields, and a clear bit gives null. An
        // input with all seven keys yields seen1 = 0x7F.
        return Me(
            ok = if ((seen1 and 0x1) == 0)
                null
            else
                ok,
            customErrorCode = if ((seen1 and 0x2) == 0)
                null
            else
                customErrorCode,
            error = if ((seen1 and 0x4) == 0)
                null
            else
                error,
            support = if ((seen1 and 0x8) == 0)
                null
            else
                support,
            user = if ((seen1 and 0x10) == 0)
                null
            else
                user,
            webappUrl = if ((seen1 and 0x20) == 0)
                null
            else
                webappUrl,
            wsUrl = if ((seen1 and 0x40) == 0)
                null
            else
                wsUrl)
    }

    /**
     * Keys mix snake_case ("custom_error_code") with camelCase ("webappUrl", "wsUrl"), and each
     * must match the input exactly.
     */
    override val descriptor = ed.d0_2("me.ava.android.data.rest.Me", this, 7).apply {
        j("ok", true)
        j("custom_error_code", true)
        j("error", true)
        j("support", true)
        j("user", true)
        j("webappUrl", true)
        j("wsUrl", true)
    }

    override fun serialize(encoder: dd.d_2, value: Me) = encoder.a(descriptor).let {
        // Null fields are skipped unless it.l(descriptor) returns true.
        if (it.l(descriptor) || value.ok != null)
            it.d(descriptor, 0, ed.g_2.a, value.ok)
        if (it.l(descriptor) || value.customErrorCode != null)
            it.d(descriptor, 1, ed.J_2.a, value.customErrorCode)
        if (it.l(descriptor) || value.error != null)
            it.d(descriptor, 2, ErrorSerializer, value.error)
        if (it.l(descriptor) || value.support != null)
            // This reads the same fieldSerializers slot, index 3, as deserialize does.
            it.d(descriptor, 3, Me.fieldSerializers[3] as ad.a_2<List<String>?>, value.support)
        if (it.l(descriptor) || value.user != null)
            it.d(descriptor, 4, UserSerializer, value.user)
        if (it.l(descriptor) || value.webappUrl != null)
            it.d(descriptor, 5, ed.q0_2.a, value.webappUrl)
        if (it.l(descriptor) || value.wsUrl != null)
            it.d(descriptor, 6, ed.q0_2.a, value.wsUrl)
        it.c(descriptor)
    }

    /**
     * The `!!` on fieldSerializers[3] throws when this runs if that slot is ever null.
     */
    override fun childSerializers(): Array<ad.a_2<*>> = arrayOf(
        g4.f_2.N(ed.g_2.a),
        g4.f_2.N(ed.J_2.a),
        g4.f_2.N(ErrorSerializer),
        g4.f_2.N(Me.fieldSerializers[3]!!),
        g4.f_2.N(UserSerializer),
        g4.f_2.N(ed.q0_2.a),
        g4.f_2.N(ed.q0_2.a),
    )

    override fun typeParametersSerializers(): Array<ad.a_2<*>> = ed.b0_2.b
}
