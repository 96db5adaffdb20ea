package app.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.ProductRequest
import app.billing.ui.PurchaseHandler
import app.di2.AwaitOuterSuspendA
import app.di2.ProcessSourceTarget
import app.paywall.PaywallUiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import viewmodel2.ActivityHost

/**
 * The subscription screen's view model: it shows the paywall state and runs the screen's actions
 * (the functions in app/di2) through [purchaseHandler]. The plans are loaded when it is created.
 */
class SubscriptionViewModel(val purchaseHandler: PurchaseHandler) : ViewModel() {
    val state: StateFlow<PaywallUiState?> = purchaseHandler.viewModel.state

    init {
        viewModelScope.launch { AwaitOuterSuspendA() }
    }

    /** Buys [plan] through the store; the screen's purchase button calls it. */
    suspend fun purchase(plan: ProductRequest, activity: ActivityHost) = ProcessSourceTarget(plan, activity)
}
