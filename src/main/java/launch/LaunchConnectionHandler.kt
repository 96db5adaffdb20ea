/*
 * Works as the billing connection's listener and walks setup, product lookup and launch in turn.
 * Each failure resumes the shared continuation with a RuntimeException that holds the store's
 * debug message, while success resumes nothing here.
 */
package launch

import android.app.Activity
import app.gateway.ConfigFetcher
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import connection.productQuery
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import subscription.SubscriptionId

/**
 * Once the store is connected, opens the purchase flow of [subscriptionId] over [activity]; the
 * client's update listener resumes with the purchase. A failed connection, an unknown product or a
 * refused flow resumes with a failure.
 */
class LaunchConnectionHandler(
    private val cont: CancellableContinuation<Result<Any?>>,
    private val fetcher: ConfigFetcher,
    private val client: BillingClient,
    private val subscriptionId: SubscriptionId,
    private val activity: Any?,
    private val kind: Int,
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            fail(billingResult)
            return
        }
        // Only the first product returned and its first subscription offer are used; the offer
        // token is required to launch a subscription purchase.
        client.queryProductDetailsAsync(productQuery(subscriptionId)) { result, details ->
            val product = details.firstOrNull()
            val offer = product?.subscriptionOfferDetails?.firstOrNull()
            if (product == null || offer == null) {
                fail(result)
                return@queryProductDetailsAsync
            }
            val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).setOfferToken(offer.offerToken).build())
            ).build()
            // The cast throws if activity is null or not an Activity.
            val launched = client.launchBillingFlow(activity as Activity, params)
            // An OK launch only means the store's sheet opened; the purchase itself is reported to
            // the update listener.
            if (launched.responseCode != BillingClient.BillingResponseCode.OK) fail(launched)
        }
    }

    private fun fail(result: BillingResult) {
        // Skipping an inactive continuation avoids resuming twice, which throws, and leaves a
        // cancelled caller alone.
        if (cont.isActive) cont.resume(Result.failure(RuntimeException(result.debugMessage)))
    }

    /**
     * A lost connection is ignored, and a pending purchase is not resumed from here.
     */
    override fun onBillingServiceDisconnected() {}
}
