/*
 * Moves the login flow past the email step: it puts the screen into a loading state, checks the
 * trimmed address, and then either reopens the email screen or sets isSubmitting and opens the
 * password screen.
 */
package app.signin

import analytics.AnalyticsTracker
import analytics.ParseAccountRepository
import app.login.state.EmailState
import app.login.state.LoginViewModel
import viewmodel2.ValidationPatterns

class EmailSubmitter(
    private val state: LoginViewModel,
    private val repository: ParseAccountRepository,
    private val authClient: AnalyticsTracker,
) {
    suspend fun submitEmail(email: String) {
        // When the current state is not an EmailState, the loading state is built from state.email
        // with validation disabled.
        val current = state.mutableState.value as? EmailState
        state.mutableState.value =
            if (current != null) {
                EmailState(current.email, isValidateEnabled = current.isValidateEnabled, isLoading = true)
            } else {
                EmailState(state.email, isValidateEnabled = false, isLoading = true)
            }

        // Validation and the registration lookup use the trimmed address, but a failed check
        // passes the untrimmed input back to the email screen.
        val trimmed = email.trim()
        if (trimmed.isEmpty() || !ValidationPatterns.emailPattern.matcher(trimmed).matches()) {
            state.showEmailScreen(email, true, false)
            return
        }

        // isSubmitting (sign-up) becomes true only when no account signs in with the email.
        state.isSubmitting = !repository.authHolder.isRegistered(trimmed)
        state.showPasswordScreen("")
    }
}
