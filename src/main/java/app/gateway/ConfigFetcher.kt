package app.gateway

import android.content.Context
import com.android.billingclient.api.BillingClient
import connection.SubscriptionConnectionHandler
import core.ResumingUpdateHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import launch.LaunchConnectionHandler
import query.QueryConnectionHandler
import subscription.SubscriptionId

class ConfigFetcher(
    private val context: Context,
    private val client: CoroutineScope,
) {

    /**
     * Builds a client, connects it and suspends until the connection handler
     * resumes with the result for [subscriptionId].
     */
    suspend fun fetchConfig(subscriptionId: SubscriptionId): Result<Any?> =
        suspendCancellableCoroutine { cont ->
            val b = BillingClient.newBuilder(context)
            // Updates are discarded here, so only the connection handler can resume cont.
            b.setListener(NoOpCallback)
            b.enablePendingPurchases()
            val requestInfo = b.build()
            requestInfo.startConnection(SubscriptionConnectionHandler(cont, 1, subscriptionId, requestInfo))
        }

    /**
     * Builds a client first, then connects it and suspends until the
     * connection handler resumes with the result.
     */
    suspend fun fetchAllConfigs(): Result<Any?> {
        // The client is built before suspending. Only the connect call runs inside the suspension
        // block.
        val b = BillingClient.newBuilder(context)
        // Updates are discarded; the purchases come from the query.
        b.setListener(NoOpCallback)
        b.enablePendingPurchases()
        val requestInfo = b.build()
        // requestInfo is built outside this block, so its builder is never touched after
        // suspension starts.
        return suspendCancellableCoroutine { cont ->
            requestInfo.startConnection(QueryConnectionHandler(cont, 18, requestInfo, false))
        }
    }

    /**
     * Like [fetchConfig], but also hands [value] to the connection handler and
     * lets the client's update listener resume the call.
     */
    suspend fun fetchConfigWithValue(
        subscriptionId: SubscriptionId,
        value: Any?,
    ): Result<Any?> = suspendCancellableCoroutine { cont ->
        val b = BillingClient.newBuilder(context)
        // cont also goes to the connection handler below, so both hold the same continuation.
        b.setListener(ResumingUpdateHandler(18, cont, subscriptionId))
        b.enablePendingPurchases()
        val requestInfo = b.build()
        requestInfo.startConnection(
            LaunchConnectionHandler(cont, this, requestInfo, subscriptionId, value, 13)
        )
    }
}
