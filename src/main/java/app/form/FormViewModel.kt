/*
 * Holds the form's state in a flow that starts at Idle and returns there on reset. Organization
 * search and loading updates apply only while the state is an OrganizationName; setStartFlags
 * replaces any state with a SuccessState.
 */
package app.form

import cleanup.Resettable
import app.onboarding.Market
import app.rest.Organization
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FormViewModel : Resettable {
    /**
     * Mutable source that the methods below write to; stateView exposes it read-only.
     */
    val state = MutableStateFlow<FormState>(Idle)
    val stateView = state.asStateFlow()

    override fun reset() {
        state.value = Idle
    }

    fun searchOrganizations(market: Market, query: String, organizations: List<Organization>) {
        // A search that arrives in any other state is dropped rather than switching the form into
        // organization search.
        if (stateView.value !is OrganizationName) return
        // The query itself is appended as an extra entry after the given organizations.
        val organizations1 = organizations + Organization(null, query, "", null)
        // A fresh result always clears the loading flag.
        state.value = OrganizationName(
            market = market,
            query = query,
            organizations = organizations1,
            isLoading = false,
        )
    }

    fun setLoading(isLoading: Boolean) {
        // Copies market, query and list unchanged, so only isLoading differs; does nothing outside
        // OrganizationName.
        val currentState = stateView.value as? OrganizationName ?: return
        state.value = OrganizationName(
            market = currentState.market,
            query = currentState.query,
            organizations = currentState.organizations,
            isLoading = isLoading,
        )
    }

    fun setStartFlags(isLoading: Boolean, isRefillCredits: Boolean) {
        state.value = SuccessState(isLoading, isRefillCredits)
    }
}
