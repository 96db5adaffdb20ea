/*
 * Shows the Intercom message composer through the SDK's global client, so no argument or view
 * model state changes what opens.
 */
package app.di2

import app.subscription.SubscriptionViewModel
import app.links.ExternalLinks
import app.billing.ui.PurchaseHandler
import io.intercom.android.sdk.Intercom

public suspend fun SubscriptionViewModel.OpenIntercomComposer() {
  val inner: PurchaseHandler = this.purchaseHandler
  val it: ExternalLinks = inner.dialogs
  Intercom.client().displayMessageComposer()
}
