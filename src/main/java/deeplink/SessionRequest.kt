package deeplink

/**
 * What a launch deep link carries: the magic-link login credentials and the attribution data.
 */
data class SessionRequest(
    val accountId: String? = null,
    val loginCode: String? = null,
    val loginToken: String? = null,
    val loginSecret: String? = null,
    val referralPath: String? = null,
    val campaign: String? = null,
    val channel: String? = null,
)
