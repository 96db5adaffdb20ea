/*
 * Creates an account from a typed username. It validates the name, shows a loading state and asks
 * the repository to create the account. On success it identifies the user, starts sign-up tracking
 * in the tracker's scope and hands the account to the view model. Errors go back to the username
 * screen.
 */
package app.signin

import me.ava.android.R
import android.content.Context
import account3.AuthProvider
import analytics.AnalyticsTracker
import analytics.ParseAccountRepository
import analytics.SignUpCoroutine
import analytics.events.NameSubmittedEvent
import analytics.events.SignedUpErrorEvent
import app.login.state.LoginViewModel
import app.login.state.UsernameState
import kotlinx.coroutines.launch
import viewmodel2.ValidationPatterns

class UsernameLoginHandler(
    private val context: Context,
    private val viewModel: LoginViewModel,
    private val repository: ParseAccountRepository,
    private val eventSender: AnalyticsTracker,
) {
    suspend fun signInWithUsername(username: String, method: AuthProvider) {
        // An invalid name stops here with an inline error, and nothing is tracked or sent.
        if (!ValidationPatterns.isValidDisplayName(username)) {
            viewModel.showUsername(username.trim(), context.getString(R.string.error_invalid_username), false)
            return
        }

        // Keeps the values of an existing UsernameState while turning validation off and loading
        // on. Without one, it starts from an empty username.
        val currentState = viewModel.state.value as? UsernameState
        val state = if (currentState != null) {
            UsernameState(currentState.username, currentState.showError, currentState.provider, false, true)
        } else {
            UsernameState("", provider = viewModel.provider, isValidateEnabled = false, isLoading = true)
        }
        viewModel.mutableState.value = state
        eventSender.trackEvent(NameSubmittedEvent.INSTANCE)
        // The trimmed name is the one saved, and also the one shown again after a failure.
        val cleanUsername = username.trim()

        repository.createAccount(cleanUsername)
            .onSuccess { account ->
                eventSender.identify(account)
                eventSender.scope.launch { SignUpCoroutine(eventSender, account, method)() }
                viewModel.handleAccount(account, null)
            }
            .onFailure { error ->
                eventSender.trackEvent(SignedUpErrorEvent(error.message.orEmpty(), method))
                viewModel.showUsername(cleanUsername, error.localizedMessage, false)
            }
    }
}
