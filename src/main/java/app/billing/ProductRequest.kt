package app.billing

import subscription.SubscriptionId

/** The plan chosen on the paywall. */
enum class ProductRequest(val subscriptionId: SubscriptionId) {
    Monthly(SubscriptionId.MONTHLY_SUBSCRIPTION_ID),
    Yearly(SubscriptionId.YEARLY_SUBSCRIPTION_ID),
}
