/*
 * Opens the purchase handler's identification dialog on the given activity with the Premium tier
 * of HearingType (aliased PlanTier) and false.
 */
package app.di2

import app.subscription.SubscriptionViewModel
import profiling.HearingType as PlanTier
import app.billing.ui.PurchaseHandler
import viewmodel2.ActivityHost

public suspend fun SubscriptionViewModel.ApplyPremiumTier(activity: ActivityHost) {
  val inner: PurchaseHandler = this.purchaseHandler
  val tier: PlanTier = PlanTier.Premium
  inner.dialogs.openIdentification(activity, tier, false)
}
