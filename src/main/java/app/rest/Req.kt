package app.rest

/**
 * No defaults: all twelve must be passed, though any may be null.
 */
@ad.h_2
data class Req(
    val hostname: String?,
    val ip: String?,
    val method: String?,
    val originalUrl: String?,
    val params: ReviewStatus?,
    val path: String?,
    val protocol: String?,
    val query: Query?,
    val remoteAddress: String?,
    val url: String?,
    val userAgent: String?,
    val xForwardedFor: String?
)
