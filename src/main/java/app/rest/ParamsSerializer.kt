package app.rest

object ParamsSerializer :
    ed.C_2<Params> {
    override fun deserialize(decoder: dd.c_2): Params =
        decoder.a(descriptor).let { dec ->
            loop@ while (true) {
                // Params has zero elements, so any index other than -1 throws.
                when (val idx = dec.r(descriptor)) {
                    -1 -> break@loop
                    else -> throw ad.m(idx)
                }
            }
            dec.c(descriptor)
            Params()
        }

    override val descriptor =
        ed.d0_2("me.ava.android.data.rest.Params", this, 0)

    /**
     * Nothing is written between a(descriptor) and c(descriptor), since there are no fields.
     */
    override fun serialize(encoder: dd.d_2, value: Params) =
        encoder.a(descriptor).let {
            it.c(descriptor)
        }

    override fun childSerializers(): Array<ad.a_2<*>> = arrayOf(
    )

    override fun typeParametersSerializers(): Array<ad.a_2<*>> = ed.b0_2.b
}
