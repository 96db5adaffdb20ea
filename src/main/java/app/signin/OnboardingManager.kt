/*
 * Drives the hearing-profile step of onboarding by saving the chosen hearing status to the account
 * repository and moving the login view model between screen states. Deaf and hard-of-hearing
 * choices first open a hearing screen. setHearingState then combines that type with a voicing
 * answer into one AccountStatus and saves it. Failures are written back into the current state as
 * an error message. A network callback is registered when the manager is built, and
 * setHearingState will not save while the monitor reports no connection.
 */
package app.signin

import me.ava.android.R
import android.content.Context
import account3.AccountStatus
import analytics.AnalyticsTracker
import analytics.ParseAccountRepository
import analytics.events.VoiceCheckedEvent
import app.links.ExternalLinks
import app.login.ConnectionFlow
import app.login.state.AccountState
import app.login.state.CodeInputState
import app.login.state.EmptyState
import app.login.state.HearingProfileState
import app.login.state.LoginViewModel
import app.login.state.ProgressState
import profiling.HearingType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import viewmodel2.ActivityHost

class OnboardingManager(
    private val context: Context,
    val viewModel: LoginViewModel,
    private val repository: ParseAccountRepository,
    private val eventSender: AnalyticsTracker,
    private val networkMonitor: ConnectionFlow,
    private val eventTracker: ExternalLinks,
    private val scope: CoroutineScope,
) {
    /**
     * Registers the monitor's callback with the system ConnectivityManager as soon as the manager
     * is constructed.
     */
    init {
        networkMonitor.connectivityManager.registerNetworkCallback(
            networkMonitor.networkRequest,
            networkMonitor.networkCallback
        )
    }

    /**
     * Turns loading on, then either sends Deaf or HardOfHearing to the hearing screen without
     * saving anything, or saves Hearing straight away.
     */
    suspend fun startOnboarding(request: ActivityHost, hearingType: AccountState) {
        viewModel.setHearingProfileLoading(true)
        when (hearingType) {
            AccountState.Deaf, AccountState.HardOfHearing -> {
                viewModel.setHearingProfileLoading(false)
                viewModel.showHearingScreen(hearingType)
                return
            }
            AccountState.Hearing -> {
                val result = repository.updateHearingProfile(AccountStatus.Hearing)
                // On success, opens identification for onboarding and launches the delayed reset
                // in the manager's scope, so this call returns without waiting 500 ms.
                if (result.isSuccess) {
                    eventTracker.openIdentification(request, HearingType.Onboarding, true)
                    scope.launch { DelayedCallCoroutine(this@OnboardingManager)() }
                }
                // On failure, keeps the provider and username of the current HearingProfileState,
                // or of one built from the view model, and replaces it with a copy that carries
                // the message and has loading off.
                result.exceptionOrNull()?.let { exception ->
                    val errorMessage = exception.localizedMessage ?: viewModel.context.getString(R.string.error_unknown)
                    val currentState = viewModel.state.value as? HearingProfileState
                        ?: HearingProfileState(viewModel.provider, viewModel.username)
                    viewModel.mutableState.value = HearingProfileState(currentState.provider, currentState.username, errorMessage, isLoading = false)
                }
            }
        }
    }

    /**
     * Maps the type and voicing answer to one status. For example, HardOfHearing with isVoicing
     * false gives HardOfHearingNonVoicing, and Hearing ignores isVoicing.
     */
    suspend fun setHearingState(isVoicing: Boolean, hearingType: AccountState) {
        val hearingState = when (hearingType) {
            AccountState.Deaf -> if (isVoicing) {
                AccountStatus.DeafVoicing
            } else {
                AccountStatus.DeafNonVoicing
            }
            AccountState.HardOfHearing -> if (isVoicing) {
                AccountStatus.HardOfHearingVoicing
            } else {
                AccountStatus.HardOfHearingNonVoicing
            }
            AccountState.Hearing -> AccountStatus.Hearing
        }
        // When offline, nothing is saved or tracked, and a retry message is put on a
        // CodeInputState built from the current one or from the view model.
        if (!networkMonitor.isConnected.value) {
            val errorMessage = context.getString(R.string.error_retry_loading)
            val currentState = viewModel.state.value as? CodeInputState
                ?: CodeInputState(viewModel.provider, viewModel.hearingType, null)
            viewModel.mutableState.value = CodeInputState(currentState.provider, currentState.hearingState, errorMessage)
        } else {
            eventSender.trackEvent(VoiceCheckedEvent(isVoicing))
            // The interim state depends on the answer: EmptyState for voicing and ProgressState
            // otherwise. Both are set before the save starts.
            if (isVoicing) {
                viewModel.mutableState.value = EmptyState
            } else {
                viewModel.mutableState.value = ProgressState
            }
            val result = repository.updateHearingProfile(hearingState)
            // A failed save replaces the interim state with a CodeInputState that carries the
            // error, falling back to the generic unknown-error string when the exception has no
            // localized message. A successful save leaves the interim state as it is.
            result.exceptionOrNull()?.let { exception ->
                val errorMessage = exception.localizedMessage ?: context.getString(R.string.error_unknown)
                viewModel.mutableState.value = CodeInputState(viewModel.provider, viewModel.hearingType, errorMessage)
            }
        }
    }
}
