/*
 * Awaits the view model's purchase handler as it runs restoreSubscriptions, with no arguments or
 * result.
 */
package app.di2

import app.subscription.SubscriptionViewModel
import app.billing.ui.PurchaseHandler

public suspend fun SubscriptionViewModel.RunOuterCheck() {
  val inner: PurchaseHandler = this.purchaseHandler
  inner.restoreSubscriptions()
}
