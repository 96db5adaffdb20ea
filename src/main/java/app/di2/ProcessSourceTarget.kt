/*
 * Starts buying the requested product by passing the request and the activity it should run on to
 * the purchase handler's purchaseProduct.
 */
package app.di2

import app.subscription.SubscriptionViewModel
import app.billing.ProductRequest
import app.billing.ui.PurchaseHandler
import viewmodel2.ActivityHost

public suspend fun SubscriptionViewModel.ProcessSourceTarget(source: ProductRequest, target: ActivityHost) {
  val inner: PurchaseHandler = this.purchaseHandler
  inner.purchaseProduct(source, target)
}
