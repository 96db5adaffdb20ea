package analytics.events

import account3.AuthProvider
import auth.SignInMethods

/**
 * Not a data class; its properties come from SignInMethods.toProperties over every provider.
 */
class SignedInEvent(
    methods: List<AuthProvider>
) : AnalyticsEvent(
    "Signed In",
    SignInMethods.toProperties(methods)
)
