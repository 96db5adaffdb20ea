package app.account

import account3.Account2

/**
 * externalAccountName is nullable, so callers must handle it being absent.
 */
data class SignInResult(
    val account: Account2,
    val hasSignUp: Boolean,
    val externalAccountName: String?
)
