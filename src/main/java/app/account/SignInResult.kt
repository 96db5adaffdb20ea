/*
 * Pairs the signed-in account with a sign-up flag and optional external name.
 */
package app.account

import account3.Account

data class SignInResult(
    val account: Account,
    val hasSignUp: Boolean,
    val externalAccountName: String?
)
