/*
 * Routes one-argument callbacks from the identification screen to the view model, picking the
 * action by the kind fixed at construction. Each branch casts its argument to the type its kind
 * expects, then does its work in a coroutine on viewModelScope with the IO dispatcher, so invoke
 * returns at once. Kinds 0 to 3 act on the subscription flow. Any other kind enables the view
 * model's opener and launches it with the given text.
 */
package app.identification

import analytics.events.OrganizationProfiledEvent
import androidx.lifecycle.viewModelScope
import app.form.Role
import app.onboarding.Market
import app.rest.Organization
import app.speech.viewmodel.FetchVoicesContinuation
import profile.Role as PurchaseItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.ava.android.ui.identification.IdentificationActivity

class IdentificationLambda(val activity: IdentificationActivity, val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // The cast runs before the launch, so a wrong argument type throws
                // ClassCastException in the caller rather than inside the coroutine.
                val market = p1 as Market
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    val flow = viewModel.subscriptionFlow
                    flow.selectMarket(market)
                }
            }

            1 -> {
                val organization = p1 as Organization
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    val flow = viewModel.subscriptionFlow
                    // Stores the chosen organization first, then posts the profiled event with its
                    // name and moves the navigator to the Role step for the current market.
                    flow.currentSubscription = organization
                    flow.eventBus.post(OrganizationProfiledEvent(organization.name))
                    val market = flow.currentMarket
                    flow.navigator.state.value = Role(market)
                }
            }

            2 -> {
                val query = p1 as String
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    val flow = viewModel.subscriptionFlow
                    // Surrounding whitespace is dropped before both the search and the length
                    // check, so "  ab " becomes "ab" with length 2 and starts no lookup.
                    val trimmed = query.trim().toString()
                    val market = flow.currentMarket
                    val bundle = flow.pendingEvents
                    val navigator = flow.navigator
                    // The search call runs for every query, short ones included; only the loading
                    // flag and the lookup job below depend on length.
                    navigator.searchOrganizations(market, trimmed, bundle)
                    // Only queries of three or more characters start a lookup
                    if (trimmed.length >= 3) {
                        navigator.setLoading(true)
                        val purchaseJob = flow.purchaseJob
                        // Cancels the lookup stored by an earlier query before replacing it, so an
                        // older query's job does not keep running beside the new one; the new job
                        // runs on the flow's own scope, not viewModelScope.
                        purchaseJob?.cancel(null)
                        flow.purchaseJob = flow.scope.launch {
                            FetchVoicesContinuation(flow, trimmed)()
                        }
                    }
                }
            }

            3 -> {
                val item = p1 as PurchaseItem
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    val flow = viewModel.subscriptionFlow
                    flow.beginPurchase(item, activity)
                }
            }

            else -> {
                val text = p1 as String
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    val opener = viewModel.typeformOpener
                    // Enables the opener before launching it with the given text.
                    opener.enabled = true
                    opener.launch(activity, text)
                }
            }
        }
        // Every kind returns Unit, since the (Any?) -> Any signature needs a non-null result.
        return Unit
    }
}
