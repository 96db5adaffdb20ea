/*
 * Awaits the view model's purchase handler as it runs refreshSubscriptions, with no arguments or
 * result.
 */
package app.di2

import app.subscription.SubscriptionViewModel
import app.billing.ui.PurchaseHandler

public suspend fun SubscriptionViewModel.AwaitOuterSuspendB() {
  val inner: PurchaseHandler = this.purchaseHandler
  inner.refreshSubscriptions()
}
