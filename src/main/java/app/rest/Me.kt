package app.rest

/**
 * Defines `Me` api
 */
@ad.h_2
data class Me(
    val ok: Boolean? = null,
    val customErrorCode: Int? = null,
    val error: Error? = null,
    val support: List<String>? = null,
    val user: User? = null,
    val webappUrl: String? = null,
    val wsUrl: String? = null,
) {
    companion object Companion {
        /**
         * There is one slot per property in declaration order. Only index 3 (support) is non-null,
         * and MeSerializer reads it by that index.
         */
        val fieldSerializers = arrayOf(
            null as ad.a_2<*>?,
            null as ad.a_2<*>?,
            null as ad.a_2<*>?,
            ed.d_2(ed.q0_2.a, 0),
            null as ad.a_2<*>?,
            null as ad.a_2<*>?,
            null as ad.a_2<*>?
        )
    }
}
