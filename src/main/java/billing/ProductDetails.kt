package billing

import subscription.SubscriptionId

/**
 * A store purchase of [product]; its token is what the backend verifies.
 */
data class ProductDetails(val product: SubscriptionId, val purchaseToken: String)
