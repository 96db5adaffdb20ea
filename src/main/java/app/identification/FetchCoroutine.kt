/*
 * Suspending callable that hands the host to the subscription flow's finishOnboarding step.
 */
package app.identification

import viewmodel2.ActivityHost

class FetchCoroutine(val viewModel: IdentificationViewModel, val host: ActivityHost) {
    suspend operator fun invoke() {
        viewModel.subscriptionFlow.finishOnboarding(host)
    }
}
