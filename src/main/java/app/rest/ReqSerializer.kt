package app.rest

import app.core.SettingsComposables
import ed.C_2
import ed.b0_2
import ed.d0_2
import ed.q0_2

object ReqSerializer : C_2<Req> {
    override val descriptor: cd.g_2 =
        d0_2("me.ava.android.data.rest.Req", this, 12).apply {
            j("hostname", false); j("ip", false); j("method", false); j("originalUrl", false)
            j("params", false); j("path", false); j("protocol", false); j("query", false)
            // Index 8 is named remoteAdress but fills the property remoteAddress; the two
            // spellings are tied only by index.
            j("remoteAdress", false); j("url", false); j("userAgent", false); j("xForwardedFor", false)
        }
    override fun deserialize(decoder: dd.c_2): Req = with(decoder.a(descriptor)) {
        var bitMask = 0
        var hostname: String? = null; var ip: String? = null; var method: String? = null
        var originalUrl: String? = null; var params: ReviewStatus? = null; var path: String? = null
        var protocol: String? = null; var query: Query? = null; var remoteAdress: String? = null
        var url: String? = null; var userAgent: String? = null; var xForwardedFor: String? = null
        var shouldContinue = true
        while (shouldContinue) {
            // -1 ends the loop; an index outside 0..11 throws ad.m.
            when (val index = r(descriptor)) {
                -1 -> shouldContinue = false
                // After w returns, .also sets bit 1 shl index; for example, index 7 (query) sets
                // 128.
                0 -> { hostname = w(descriptor, 0, q0_2, hostname).also { bitMask = bitMask or (1 shl index) } }
                1 -> { ip = w(descriptor, 1, q0_2, ip).also { bitMask = bitMask or (1 shl index) } }
                2 -> { method = w(descriptor, 2, q0_2, method).also { bitMask = bitMask or (1 shl index) } }
                3 -> { originalUrl = w(descriptor, 3, q0_2, originalUrl).also { bitMask = bitMask or (1 shl index) } }
                4 -> { params = w(descriptor, 4, ParamsSerializer, params).also { bitMask = bitMask or (1 shl index) } }
                5 -> { path = w(descriptor, 5, q0_2, path).also { bitMask = bitMask or (1 shl index) } }
                6 -> { protocol = w(descriptor, 6, q0_2, protocol).also { bitMask = bitMask or (1 shl index) } }
                // The nested Query goes through QuerySerializer, so its own four-bit check also
                // applies inside a Req.
                7 -> { query = w(descriptor, 7, QuerySerializer, query).also { bitMask = bitMask or (1 shl index) } }
                8 -> { remoteAdress = w(descriptor, 8, q0_2, remoteAdress).also { bitMask = bitMask or (1 shl index) } }
                9 -> { url = w(descriptor, 9, q0_2, url).also { bitMask = bitMask or (1 shl index) } }
                10 -> { userAgent = w(descriptor, 10, q0_2, userAgent).also { bitMask = bitMask or (1 shl index) } }
                11 -> { xForwardedFor = w(descriptor, 11, q0_2, xForwardedFor).also { bitMask = bitMask or (1 shl index) } }
                else -> throw ad.m(index)
            }
        }
        c(descriptor)
        // all twelve fields are required, even though each may be null
        if ((bitMask and 4095) != 4095) {
            // 4095 is 0xFFF, bits 0 to 11. If xForwardedFor (index 11) is missing, the mask is
            // 2047, so b0_2.l receives 2047 and 4095.
            b0_2.l(bitMask, 4095, descriptor)
        }
        Req(hostname, ip, method, originalUrl, params, path, protocol, query,
            remoteAdress, url, userAgent, xForwardedFor)
    }
    override fun serialize(encoder: dd.d_2, value: Req) = with(encoder.a(descriptor)) {
        // All twelve indices are written even when null, so deserialize's 4095 check passes on a
        // round trip.
        d(descriptor, 0, q0_2, value.hostname); d(descriptor, 1, q0_2, value.ip)
        d(descriptor, 2, q0_2, value.method); d(descriptor, 3, q0_2, value.originalUrl)
        d(descriptor, 4, ParamsSerializer, value.params); d(descriptor, 5, q0_2, value.path)
        d(descriptor, 6, q0_2, value.protocol); d(descriptor, 7, QuerySerializer, value.query)
        d(descriptor, 8, q0_2, value.remoteAddress); d(descriptor, 9, q0_2, value.url)
        d(descriptor, 10, q0_2, value.userAgent); d(descriptor, 11, q0_2, value.xForwardedFor)
        c(descriptor)
    }
    /**
     * Position i must be the serializer used at index i in both deserialize and serialize.
     */
    override fun childSerializers(): Array<ad.a_2<*>> = arrayOf(
        SettingsComposables.makeNullable(q0_2), SettingsComposables.makeNullable(q0_2),
        SettingsComposables.makeNullable(q0_2), SettingsComposables.makeNullable(q0_2),
        SettingsComposables.makeNullable(ParamsSerializer), SettingsComposables.makeNullable(q0_2),
        SettingsComposables.makeNullable(q0_2), SettingsComposables.makeNullable(QuerySerializer),
        SettingsComposables.makeNullable(q0_2), SettingsComposables.makeNullable(q0_2),
        SettingsComposables.makeNullable(q0_2), SettingsComposables.makeNullable(q0_2)
    )
    override fun typeParametersSerializers(): Array<ad.a_2<*>> = b0_2.b
}
