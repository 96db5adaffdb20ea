/*
 * Refreshes the account, and only when that succeeds with true, updates the emails with the given
 * address and passes the resulting account to the view model; a failure or a false result ends
 * with no change.
 */
package app.signin

import analytics.ParseAccountRepository
import app.account.EmailSignIn
import app.login.state.LoginViewModel

class SignInLinkSender(
    private val state: LoginViewModel,
    private val repository: ParseAccountRepository,
) {
    suspend fun sendSignInLink(email: String) {
        repository.refreshAccount().onSuccess { value ->
            if (value) {
                repository.updateEmails(EmailSignIn("", email)).onSuccess { account -> state.handleAccount(account, null) }
            }
        }
    }
}
