package connection

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import subscription.SubscriptionId

/**
 * Once the store is connected, looks up [subscriptionId] and resumes with its price as the store
 * formats it; a failed connection or an unknown product resumes with a failure.
 */
class SubscriptionConnectionHandler(
    private val cont: CancellableContinuation<Result<Any?>>,
    private val kind: Int,
    private val subscriptionId: SubscriptionId,
    private val client: BillingClient,
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            if (cont.isActive) cont.resume(Result.failure(RuntimeException(billingResult.debugMessage)))
            return
        }
        client.queryProductDetailsAsync(productQuery(subscriptionId)) { _, details ->
            val price = details.firstOrNull()?.subscriptionOfferDetails?.firstOrNull()
                ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
            if (cont.isActive) cont.resume(if (price != null) Result.success(price) else Result.failure(RuntimeException()))
        }
    }

    override fun onBillingServiceDisconnected() {}
}

/** The store query for one subscription product. */
fun productQuery(subscriptionId: SubscriptionId): QueryProductDetailsParams =
    QueryProductDetailsParams.newBuilder().setProductList(
        listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(subscriptionId.productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
    ).build()
