/*
 * Opens the purchase handler's identification dialog for the Scribe tier on the given activity,
 * with the flag set to false.
 */
package app.di2

import app.subscription.SubscriptionViewModel
import profiling.HearingType as PlanTier
import viewmodel2.ActivityHost

public suspend fun SubscriptionViewModel.ApplyScribeTier(activity: ActivityHost) {
  val tier: PlanTier = PlanTier.Scribe
  this.purchaseHandler.dialogs.openIdentification(activity, tier, false)
}
