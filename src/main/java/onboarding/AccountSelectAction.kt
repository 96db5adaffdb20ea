package onboarding

import app.login.state.AccountState

class AccountSelectAction(
    private val viewModel: OnboardingViewModel,
    private val enabled: Boolean,
    private val account: AccountState
) {
    /**
     * Forwards the enabled flag and account unchanged to accountUseCase.setHearingState.
     */
    suspend operator fun invoke() {
        viewModel.accountUseCase.setHearingState(enabled, account)
    }
}
