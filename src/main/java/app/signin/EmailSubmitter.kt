package app.signin

import analytics.AnalyticsTracker
import analytics.ParseAccountRepository
import app.login.state.EmailState
import app.login.state.LoginViewModel
import app.voice.ui.showEmailSentScreen
import viewmodel2.ValidationPatterns

class EmailSubmitter(
    private val state: LoginViewModel,
    private val repository: ParseAccountRepository,
    private val authClient: AnalyticsTracker,
) {
    suspend fun submitEmail(email: String) {
        val current = state.mutableState.value as? EmailState
        // Loading is shown before validation. An existing EmailState keeps its email and validate
        // flag.
        state.mutableState.value =
            if (current != null) {
                EmailState(current.email, current.isValidateEnabled, false, true)
            } else {
                EmailState(state.defaultEmail, hasError = false, isLoading = true)
            }

        val trimmed = email.trim()
        if (trimmed.isEmpty() || !ValidationPatterns.email.matcher(trimmed).matches()) {
            state.showEmailScreen(email, true, false)
            return
        }

        // isSubmitting becomes true only when submit returns false.
        state.isSubmitting = !repository.api.submit(email.trim())
        state.showEmailSentScreen("")
    }
}
