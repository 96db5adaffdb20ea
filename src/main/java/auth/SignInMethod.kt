package auth

import account3.AuthProvider

/**
 * A sign-in request: the provider, the email type, the identifier (an email or a phone number)
 * and the provider's display name where it gives one.
 */
open class SignInMethod(
    val provider: AuthProvider,
    val type: Int,
    val value: String,
    val source: String?,
) {
    val identifier: String get() = value
}
