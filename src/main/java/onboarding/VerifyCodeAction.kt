/*
 * Submits the email, the password and the rememberMe flag to codeUseCase.submitEmail, suspending
 * until that call completes.
 */
package onboarding

class VerifyCodeAction(
    private val viewModel: OnboardingViewModel,
    private val email: String,
    private val password: String,
    private val rememberMe: Boolean
) {
    suspend operator fun invoke() {
        viewModel.codeUseCase.submitEmail(email, password, rememberMe)
    }
}
