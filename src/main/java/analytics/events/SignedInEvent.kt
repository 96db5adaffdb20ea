package analytics.events

import account3.AuthMethod
import auth.SignInMethods

/**
 * Not a data class; its properties come from SignInMethods.toProperties over every provider.
 * Sign-up tracking gives its own name ("Signed Up") and properties.
 */
class SignedInEvent(
    name: String,
    properties: Map<String, Any>
) : AnalyticsEvent(name, properties) {
    constructor(methods: List<AuthMethod>) : this("Signed In", SignInMethods.toProperties(methods))
}
