/*
 * Sign-up failure event; unlike the sign-in error event, its keys are title-cased words with
 * spaces.
 */
package analytics.events

import account3.AuthProvider

data class SignedUpErrorEvent(
    val message: String,
    val method: AuthProvider
) : AnalyticsEvent(
    "Signed Up Error",
    mapOf(
        "Error Message" to message,
        "Sign Up Method" to method.value
    )
)
