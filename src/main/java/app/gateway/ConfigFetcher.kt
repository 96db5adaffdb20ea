package app.gateway

import Lc.E_2
import P7.b_2
import android.content.Context
import connection.SubscriptionConnectionHandler
import core.ResumingUpdateHandler
import kotlinx.coroutines.suspendCancellableCoroutine
import launch.LaunchConnectionHandler
import options.ClientOption
import query.QueryConnectionHandler
import subscription.SubscriptionId
import updates.UpdateHandler

class ConfigFetcher(
    private val context: Context,
    private val client: E_2,
) {

    /**
     * Builds a client, connects it and suspends until the connection handler
     * resumes with the result for [subscriptionId].
     */
    suspend fun fetchConfig(subscriptionId: SubscriptionId): Result<Any?> =
        suspendCancellableCoroutine { cont ->
            val b = b_2(context)
            // Updates are discarded here, so only the connection handler can resume cont.
            b.c = NoOpCallback
            b.a = ClientOption(14)
            val requestInfo = b.a()
            requestInfo.d(SubscriptionConnectionHandler(cont, 1, subscriptionId, requestInfo))
        }

    /**
     * Builds a client first, then connects it and suspends until the
     * connection handler resumes with the result.
     */
    suspend fun fetchAllConfigs(): Result<Any?> {
        // The client is built before suspending. Only the connect call runs inside the suspension
        // block.
        val b = b_2(context)
        b.c = UpdateHandler(16)
        b.a = ClientOption(14)
        val requestInfo = b.a()
        // requestInfo is built outside this block, so its builder is never touched after
        // suspension starts.
        return suspendCancellableCoroutine { cont ->
            requestInfo.d(QueryConnectionHandler(cont, 18, requestInfo, false))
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
        val b = b_2(context)
        // cont also goes to the connection handler below, so both hold the same continuation.
        b.c = ResumingUpdateHandler(18, cont, subscriptionId)
        b.a = ClientOption(14)
        val requestInfo = b.a()
        requestInfo.d(
            LaunchConnectionHandler(cont, this, requestInfo, subscriptionId, value, 13)
        )
    }
}
