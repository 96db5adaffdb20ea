/*
 * Sets the login screen state for the chosen verification channel, then reports that choice to
 * analytics.
 */
package onboarding

import analytics.events.TryingNonVoicingUsersEvent
import app.account.VerificationType
import app.login.state.EmptyState
import app.login.state.IdleState
import viewmodel2.ActivityHost

class ChannelSelectAction(
    private val viewModel: OnboardingViewModel,
    private val verificationType: VerificationType,
    private val activity: ActivityHost
) {
    suspend operator fun invoke() {
        val useCase = viewModel.accountUseCase

        // EMAIL maps to EmptyState and PHONE to IdleState. This state lives on accountUseCase's
        // view model.
        useCase.viewModel.mutableState.value = when (verificationType) {
            VerificationType.EMAIL -> EmptyState
            VerificationType.PHONE -> IdleState
        }

        val event = TryingNonVoicingUsersEvent(verificationType)
        viewModel.analytics.trackEvent(event)
    }
}
