/*
 * Sends the SMS code and activity host to emailUseCase.verifySmsCode, then suspends until that
 * call returns.
 */
package onboarding

import viewmodel2.ActivityHost

class SmsCodeSubmitAction(
    private val viewModel: OnboardingViewModel,
    private val activity: ActivityHost,
    private val code: String
) {
    suspend operator fun invoke() {
        viewModel.emailUseCase.verifySmsCode(activity, code)
    }
}
