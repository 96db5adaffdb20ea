package account

object UpdateFeatureBodySerializer : ed.C_2<UpdateFeatureBody> {

    override val descriptor: cd.g_2

    init {
        val pluginDescriptor = ed.d0_2("me.ava.android.service.datasource.UpdateFeatureBody", this, 2)
        pluginDescriptor.j("beta_feature_name", false)
        pluginDescriptor.j("enable_feature", false)
        descriptor = pluginDescriptor
    }

    override fun childSerializers(): Array<ad.a_2<*>> = arrayOf(
        ed.q0_2.a,
        ed.g_2.a
    )

    override fun deserialize(decoder: dd.c_2): UpdateFeatureBody {
        val composite = decoder.a(descriptor)
        var betaFeatureName: String? = null
        var reading = true
        var seen = 0
        // False is only a placeholder; if field 1 is absent, bit 1 stays clear and the constructor
        // rejects the object.
        var enableFeature = false
        while (reading) {
            when (val index = composite.r(descriptor)) {
                -1 -> reading = false
                0 -> {
                    betaFeatureName = composite.d(descriptor, 0)
                    // Each field sets its own bit, so the fields can arrive in any order; seen is
                    // 3 once both are read.
                    seen = seen or 1
                }
                1 -> {
                    enableFeature = composite.g(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw ad.m(index)
            }
        }
        composite.c(descriptor)
        return UpdateFeatureBody(seen, betaFeatureName, enableFeature)
    }

    override fun serialize(encoder: dd.d_2, value: UpdateFeatureBody) {
        val composite = encoder.a(descriptor)
        val jsonEncoder = composite as gd.B_2
        // Both fields are always written, because the reader treats both as required.
        jsonEncoder.y(descriptor, 0, value.betaFeatureName)
        jsonEncoder.s(descriptor, 1, value.enableFeature)
        composite.c(descriptor)
    }

    override fun typeParametersSerializers(): Array<ad.a_2<*>> = ed.b0_2.b

}
