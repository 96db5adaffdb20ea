/*
 * Maps the current form state to one step: it finishes onboarding, finishes the host, returns for
 * Idle, or moves the form view model's state between Role, OrganizationName and Idle.
 * ContinueOnboarding, CloseForm and Idle are matched by equality, the other states by type, and
 * anything unmatched throws NoWhenBranchMatchedException.
 */
package app.identification

import app.form.CloseForm
import app.form.ContinueOnboarding
import app.form.FormState
import app.form.Idle
import app.form.OrganizationName
import app.form.Role
import app.form.StartForm
import app.form.SuccessState
import app.form.Form
import viewmodel2.ActivityHost

class MarketActionCoroutine(
    private val action: FormState,
    private val request: IdentificationViewModel,
    private val host: ActivityHost,
) {
    suspend operator fun invoke() {
        val viewModel = this.request
        val flow = viewModel.subscriptionFlow
        val formViewModel = viewModel.formViewModel
        when {
            action == ContinueOnboarding -> flow.finishOnboarding(host)
            action is Form -> host.finish()
            action == CloseForm -> host.finish()
            action == Idle -> return
            action is OrganizationName -> formViewModel.state.value = Idle
            action is Role -> {
                val market = action.market
                // From Role the form moves to OrganizationName for the same market with empty
                // text, an empty list and false; from OrganizationName it drops back to Idle.
                formViewModel.state.value = OrganizationName(market, "", emptyList(), false)
            }

            action is StartForm -> host.finish()
            action is SuccessState -> host.finish()
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
