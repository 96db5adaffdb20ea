package app.rest

/**
 * No defaults: all four must be passed, though any may be null.
 */
@ad.h_2
data class Query(
    val appVersion: String?,
    val avaId: String?,
    val channel: String?,
    val firebaseAuthUID: String?,
)
