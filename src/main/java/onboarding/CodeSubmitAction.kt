/*
 * Hands the entered code, unchanged, to socialUseCase.submitEmail and suspends until it returns.
 */
package onboarding

class CodeSubmitAction(
    private val viewModel: OnboardingViewModel,
    private val code: String
) {
    suspend operator fun invoke() {
        viewModel.socialUseCase.submitEmail(code)
    }
}
