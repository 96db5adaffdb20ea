package app.di2

import app.dialogs.DialogController
import app.billing.ui.PurchaseHandler
import viewmodel2.ActivityHost

/**
 * Opens the store's subscription management page for this app package through the static openUrl.
 */
public suspend fun SubscriptionViewModel.OpenSubscriptionsStore(activity: ActivityHost) {
  val inner: PurchaseHandler = this.purchaseHandler
  val it: DialogController = inner.dialogs
  DialogController.openUrl(activity, "https://play.google.com/store/account/subscriptions?package=com.example.app")
}
