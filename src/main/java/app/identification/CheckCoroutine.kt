/*
 * Suspending callable that delegates to the subscription flow's checkPremiumAndFinish with the
 * host.
 */
package app.identification

import viewmodel2.ActivityHost

class CheckCoroutine(val viewModel: IdentificationViewModel, val host: ActivityHost) {
    suspend operator fun invoke() {
        viewModel.subscriptionFlow.checkPremiumAndFinish(host)
    }
}
