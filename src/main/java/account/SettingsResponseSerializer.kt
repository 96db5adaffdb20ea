package account

object SettingsResponseSerializer : ed.C_2<SettingsResponse> {

    override val descriptor: cd.g_2

    init {
        // One element, flagged false so it counts as required; its index 0 must match the bit and
        // the serializer used below.
        val pluginDescriptor = ed.d0_2("me.ava.android.service.datasource.SettingsResponse", this, 1)
        pluginDescriptor.j("endpoints", false)
        descriptor = pluginDescriptor
    }

    override fun childSerializers(): Array<ad.a_2<*>> = arrayOf(
        SettingsResponse.childSerializers[0]
    )

    override fun deserialize(decoder: dd.c_2): SettingsResponse {
        val composite = decoder.a(descriptor)
        val serializers = SettingsResponse.childSerializers
        var endpoints: List<*>? = null
        var reading = true
        var seen = 0
        while (reading) {
            // Index -1 ends the object; any index other than 0 is rejected by throwing.
            when (val index = composite.r(descriptor)) {
                -1 -> reading = false
                0 -> {
                    // The list read so far is passed in as the previous value; seen = 1 sets the
                    // bit SettingsResponse checks.
                    endpoints = composite.u(descriptor, 0, serializers[0], endpoints) as List<*>?
                    seen = 1
                }
                else -> throw ad.m(index)
            }
        }
        composite.c(descriptor)
        // If "endpoints" never appeared, seen stays 0 and the constructor rejects it.
        return SettingsResponse(seen, endpoints)
    }

    override fun serialize(encoder: dd.d_2, value: SettingsResponse) {
        val composite = encoder.a(descriptor)
        @Suppress("UNCHECKED_CAST")
        val endpointsSerializer = SettingsResponse.childSerializers[0] as ad.a_2<Any?>
        val endpoints = value.endpoints
        (composite as gd.B_2).x(descriptor, 0, endpointsSerializer, endpoints)
        composite.c(descriptor)
    }

    override fun typeParametersSerializers(): Array<ad.a_2<*>> = ed.b0_2.b

}
