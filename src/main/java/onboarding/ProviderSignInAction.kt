/*
 * Signs in by passing the token and provider, unchanged, to inputUseCase.signInWithUsername and
 * suspending until it returns.
 */
package onboarding

import account3.AuthProvider

class ProviderSignInAction(
    private val viewModel: OnboardingViewModel,
    private val token: String,
    private val provider: AuthProvider
) {
    suspend operator fun invoke() {
        viewModel.inputUseCase.signInWithUsername(token, provider)
    }
}
