/*
 * Waits half a second, then resets the onboarding manager's view model.
 */
package app.signin

import kotlinx.coroutines.delay

class DelayedCallCoroutine(
    private val manager: OnboardingManager,
) {
    suspend operator fun invoke() {
        delay(500)
        manager.viewModel.reset()
    }
}
