/*
 * Sign-in failure event that records the error message and the provider's value under snake_case
 * keys.
 */
package analytics.events

import account3.AuthProvider

data class SignedInErrorEvent(
    val message: String,
    val method: AuthProvider
) : AnalyticsEvent(
    "Signed In Error",
    mapOf(
        "error_messages" to message,
        "sign_in_method" to method.value
    )
)
