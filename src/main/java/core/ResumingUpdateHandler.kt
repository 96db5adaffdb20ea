/*
 * Forwards Play Billing's purchase update to ContinuationCallback, which resumes the waiting
 * coroutine. Updates that arrive after that coroutine has finished or been cancelled are dropped.
 */
package core

import billing.ContinuationCallback
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.CancellableContinuation
import subscription.SubscriptionId

/** Resumes a purchase flow with the purchase the store reports (or its failure). */
class ResumingUpdateHandler(
    private val kind: Int,
    private val cont: CancellableContinuation<Result<Any?>>,
    private val subscriptionId: SubscriptionId,
) : PurchasesUpdatedListener {

    @Suppress("UNCHECKED_CAST")
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // A continuation that is no longer active has already been resumed or cancelled, and
        // resuming it again would throw.
        if (!cont.isActive) return
        // A null purchase list becomes an empty one, so the callback always gets a list.
        ContinuationCallback(cont as CancellableContinuation<Any?>, kind).onPurchasesResponse(billingResult, purchases ?: mutableListOf())
    }
}
