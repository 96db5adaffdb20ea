package subscription

/**
 * The store's subscription products, by product id.
 */
enum class SubscriptionId(val productId: String) {
    MONTHLY_SUBSCRIPTION_ID("monthly_subscription"),
    YEARLY_SUBSCRIPTION_ID("yearly_subscription");

    companion object {
        val all: List<SubscriptionId> = entries
    }
}
