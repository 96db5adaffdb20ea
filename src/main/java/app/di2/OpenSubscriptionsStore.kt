/*
 * Sends the user to the Play Store subscriptions page for the app's package, opening that fixed
 * address through the ExternalLinks openUrl helper with the given activity.
 */
package app.di2

import app.subscription.SubscriptionViewModel
import app.links.ExternalLinks
import app.billing.ui.PurchaseHandler
import viewmodel2.ActivityHost

public suspend fun SubscriptionViewModel.OpenSubscriptionsStore(activity: ActivityHost) {
  val inner: PurchaseHandler = this.purchaseHandler
  val it: ExternalLinks = inner.dialogs
  ExternalLinks.openUrl(activity, "https://play.google.com/store/account/subscriptions?package=com.example.app")
}
