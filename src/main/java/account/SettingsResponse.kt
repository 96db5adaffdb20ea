package account

import app.settings2.ApiDomainSerializer

@ad.h_2
class SettingsResponse(seen: Int, endpoints: List<*>?) {

    @JvmField
    val endpoints: List<*>

    init {
        // Bit 0 marks the required "endpoints" field as read
        if (1 != (seen and 1)) {
            ed.b0_2.l(seen, 1, SettingsResponseSerializer.descriptor)
        }
        // Even with the bit set, a decoded null list throws NullPointerException here.
        this.endpoints = endpoints!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SettingsResponse) {
            return false
        }
        if (endpoints != other.endpoints) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = endpoints.hashCode()

    override fun toString(): String = "SettingsResponse(endpoints=$endpoints)"

    companion object {

        @JvmField
        val childSerializers: Array<ad.a_2<*>> = arrayOf(
            ed.d_2(ApiDomainSerializer, 0)
        )

    }

}
