package billing

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import errors.Cancelled
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import subscription.SubscriptionId
import billing.ProductDetails

/**
 * Transforms callbacks from various APIs into a single method call and makes them usable by coroutines.
 */
class ContinuationCallback(
        val continuation: CancellableContinuation<Any?>,
        val kind: Int
) : Callback<Any>, OnCompleteListener<Any>, OnCanceledListener {

  /**
   * Only the first purchase and its first product are looked at. The outcome is delivered as a
   * Result value, so the caller must unwrap it.
   */
  fun onPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
    if (continuation.isCancelled) return // The coroutine was cancelled. Dismiss the response and do nothing.
    val purchase = purchases.firstOrNull()
    val productId = purchase?.products?.firstOrNull()
    // An empty purchase list or an unknown product leaves this null, which leads to the failure
    // branch.
    val subscriptionId = SubscriptionId.all.firstOrNull { it.productId == productId }
    val result: Result<ProductDetails> = if (billingResult.responseCode == BillingResponseCode.OK && purchase != null && subscriptionId != null) {
      // The purchase succeeded. Return an object containing the subscriptionId and the purchaseToken.
      Result.success(ProductDetails(subscriptionId, purchase.purchaseToken))
    } else {
      // We got a failed response, no purchase or a purchase of an unknown product.
      Result.failure(RuntimeException())
    }
    continuation.resume(result)
  }

  override fun onCanceled() {
    // Resumes normally with a failed Result rather than throwing. The Task path in onComplete
    // cancels the coroutine instead.
    continuation.resume(Result.failure<Any?>(Cancelled))
  }

  override fun onComplete(task: Task<Any>) {
    val exception = task.exception
    if (null != exception) {
      // The return keeps the continuation from being resumed twice, which would throw
      // IllegalStateException.
      continuation.resumeWithException(exception)
      return
    }
    when {
      // A cancelled task cancels the waiting coroutine with a CancellationException.
      task.isCanceled -> continuation.cancel(null)
      else -> continuation.resume(task.result)
    }
  }

  override fun onFailure(call: Call<Any>, throwable: Throwable) {
    // Failures are always thrown into the coroutine, whatever the kind.
    when (kind) {
      1 -> continuation.resumeWithException(throwable)
      else -> continuation.resumeWithException(throwable)
    }
  }

  // Kind 1 resumes with the body and fails on an error response; any other kind passes the response itself on.
  override fun onResponse(call: Call<Any>, response: Response<Any>) {
    when (kind) {
      1 -> {
        val ok = response.isSuccessful
        val body = response.body()
        // A non-2xx response throws HttpException carrying the response. A 2xx response without a
        // body fails with a message naming the service and method from the Invocation tag.
        when {
          ok -> when {
            null != body -> continuation.resume(body)
            else -> continuation.resumeWithException(KotlinNullPointerException(
                    "Response from ${call.request().tag(Invocation::class.java)!!.let { "${it.service().name}.${it.method().name}" }} was null but response body type was declared as non-null"))
          }
          else -> continuation.resumeWithException(HttpException(response))
        }
      }
      else -> continuation.resume(response)
    }
  }

}
