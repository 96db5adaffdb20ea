/*
 * Listens for the billing client's connection result. A non-OK setup resumes the continuation with
 * a failure carrying the debug message. An OK setup starts an asynchronous subscription query and
 * hands its result to ContinuationCallback, along with the same continuation and kind.
 */
package query

import billing.ContinuationCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Once the store is connected, reads the user's subscription purchases and resumes with the
 * first one (see ContinuationCallback.onPurchasesResponse); a failed connection resumes with a
 * failure.
 */
class QueryConnectionHandler(
    private val cont: CancellableContinuation<Result<Any?>>,
    private val kind: Int,
    private val client: BillingClient,
    private val resumed: Boolean,
) : BillingClientStateListener {

    @Suppress("UNCHECKED_CAST")
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            // Resumes only while the continuation is still active, so a cancelled or finished one
            // is left alone.
            if (cont.isActive) cont.resume(Result.failure(RuntimeException(billingResult.debugMessage)))
            return
        }
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        // Only subscription products are queried; the cast lets ContinuationCallback resume this
        // Result-typed continuation as Any?.
        client.queryPurchasesAsync(params) { result, purchases ->
            ContinuationCallback(cont as CancellableContinuation<Any?>, kind).onPurchasesResponse(result, purchases)
        }
    }

    /**
     * A disconnect after setup is ignored, so nothing reconnects here.
     */
    override fun onBillingServiceDisconnected() {}
}
