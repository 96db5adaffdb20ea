/*
 * Has the view model's purchase handler show its purchase error on the given activity.
 */
package app.di2

import app.subscription.SubscriptionViewModel
import viewmodel2.ActivityHost

public suspend fun SubscriptionViewModel.ProcessEntryItem(activity: ActivityHost) {
  this.purchaseHandler.showPurchaseError(activity)
}
