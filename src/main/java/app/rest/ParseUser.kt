package app.rest

/**
 * Only avaId must be supplied; every other field defaults to null.
 */
@ad.h_2
data class ParseUser(
    val avaId: String,
    val accountType: String? = null,
    val avaName: String? = null,
    val emails: Emails? = null,
    val firebaseAuthUID: String? = null,
    val objectId: String? = null,
    val profileId: String? = null,
    val subscriptionId: String? = null,
    val userName: String? = null
)
