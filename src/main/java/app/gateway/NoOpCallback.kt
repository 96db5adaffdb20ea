/*
 * Provides a stateless billing purchases-updated listener that ignores every result and purchase
 * list it receives.
 */
package app.gateway

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

object NoOpCallback : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // Updates are ignored
    }
}
