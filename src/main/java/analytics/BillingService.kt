package analytics

import cache.PageCacheHandle
import app.prefs.UserPreferences
import account.AuthSource
import account.SubscriptionDataSource
import account.UserDataSource
import account3.Credits
import app.gateway.ConfigFetcher
import app.rest.OngoingSubscription
import com.parse.ParseCloud
import errors.NotSignedInError
import errors.RefillNotAllowedError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import app.core.isPaidTier
import billing.ProductDetails
import subscription.SubscriptionId
import viewmodel2.ActivityHost
import java.util.HashMap

/**
 * Service for managing billing and user subscription operations.
 *
 * This service provides a centralized API for billing, subscription
 * and credit operations, delegating to the data sources below.
 *
 * @property authSource Local store for the signed-in account.
 * @property sessionRepo Data source for the user's credit state.
 * @property itemSource Data source for store configuration, products and purchase flows.
 * @property billingRepo Data source for trial eligibility, activation and purchase verification.
 * @property creditRepo Source of the auth token.
 */
class BillingService(
    val authSource: UserPreferences,
    val sessionRepo: UserDataSource,
    val itemSource: ConfigFetcher,
    val billingRepo: SubscriptionDataSource,
    val creditRepo: AuthSource,
) : PageCacheHandle {
    /**
     * Holds the last scribeTimeInMs seen while observeItems is collected; reset to 0 by clear
     * alongside cachedCount.
     */
    var cachedAt = 0L
    /**
     * Holds the last paidPremiumTimeInMs seen while observeItems is collected. hasEnoughCredits
     * reads it only when no account is signed in.
     */
    var cachedCount = 0L

    /**
     * Activates the Pro trial for the signed-in user if eligible.
     *
     * @return a failure if the user is signed out, the token is unavailable
     *         or the user is not eligible.
     */
    suspend fun upgradeIfEligible(): Result<Any?> {
        val userId = authSource.getAccountName() ?: return Result.failure(NotSignedInError)
        // This runs only after the sign-in check. A token failure is returned with its original
        // error.
        val avaId = creditRepo.getToken().getOrElse { return Result.failure(it) }
        // Activation is attempted only when the Pro trial check passes. Otherwise a generic
        // failure is returned.
        return if (SubscriptionDataSource.checkEligibleOrgTrial(userId, OngoingSubscription.PRO) == true) {
            billingRepo.activateTrial(userId, avaId, OngoingSubscription.PRO)
        } else {
            Result.failure(RuntimeException("Not eligible"))
        }
    }

    /**
     * Observes the signed-in user's credits; empty when signed out.
     */
    suspend fun observeItems(): Flow<Credits> {
        val userId = authSource.getAccountName() ?: return emptyFlow()
        // Keeps the latest value as the signed-out fallback of hasEnoughCredits.
        return sessionRepo.observeUser(userId).filterNotNull().onEach { cachedCount = it.paidPremiumTimeInMs; cachedAt = it.scribeTimeInMs }
    }

    /**
     * Fetches the store configuration for the given plan.
     */
    suspend fun sendMessage(id: SubscriptionId) = itemSource.fetchConfig(id)

    /**
     * Resets the cached values.
     */
    override fun clear() {
        // After this, a signed-out hasEnoughCredits sees 0 ms and depends only on the
        // subscription.
        cachedAt = 0L
        cachedCount = 0L
    }

    /**
     * Checks if a user has enough credits to record.
     */
    suspend fun hasEnoughCredits(): Boolean {
        val userId = authSource.getAccountName()
        val paidPremiumTimeInMs = if (userId == null) {
            cachedCount
        } else {
            // Takes the current value without updating cachedCount. It suspends until the flow
            // emits and throws if the flow completes empty.
            sessionRepo.observeUser(userId).first()?.paidPremiumTimeInMs ?: 0L
        }
        // A failed subscription lookup becomes null rather than a failure.
        val subscription = authSource.getAvailableSubscription().getOrNull()
        // Any positive paid time is enough, e.g. 1 ms. A value of 0 falls through to the
        // subscription check.
        return paidPremiumTimeInMs > 0L || (subscription != null && isPaidTier(subscription))
    }

    /**
     * Returns the user data source's flag for the signed-in user, or false when signed out.
     */
    suspend fun isSubscribed() = authSource.getAccountName()?.let { hasPremiumTime(it) } ?: false

    // The user data source's flag: the user document shows premium time left.
    private suspend fun hasPremiumTime(userId: String) = (sessionRepo.fetchUser(userId)?.totalPremiumTimeInMs ?: 0L) > 0L

    /**
     * Checks if the signed-in user is eligible for the Pro trial.
     */
    suspend fun isProUser() = authSource.getAccountName()?.let {
        SubscriptionDataSource.checkEligibleOrgTrial(it, OngoingSubscription.PRO) == true
    } ?: false

    /**
     * Subscribes to a plan (purchase flow).
     */
    suspend fun submitRequest(planId: SubscriptionId, activity: ActivityHost): Result<Any?> {
        authSource.getAccountName() ?: return Result.failure(NotSignedInError)
        // The account name is only checked for presence. Any token failure is reported as
        // NotSignedInError.
        val avaId = creditRepo.getToken().getOrNull() ?: return Result.failure(NotSignedInError)
        // A failure from fetchStatus is returned unchanged and verifyPurchase is not called.
        val productDetails = itemSource.fetchConfigWithValue(planId, activity).getOrElse { return Result.failure(it) }
        return billingRepo.verifyPurchase(avaId, productDetails as ProductDetails)
    }

    /**
     * Refills premium credits through the cloud function.
     */
    suspend fun refillCredits(): Result<Unit> {
        val userId = authSource.getAccountName() ?: return Result.failure(NotSignedInError)
        // A true flag refuses the refill before the cloud function is called.
        if (hasPremiumTime(userId)) {
            return Result.failure(RefillNotAllowedError)
        }
        // Exceptions thrown by this call are not caught, so they reach the caller instead of
        // becoming a failed Result.
        val response = ParseCloud.callFunction<HashMap<String, Any?>>(
            "refillPremiumASRCredit",
            hashMapOf("userId" to userId)
        )
        // Accepts the string "true" or Boolean true. A missing key, false or any other value
        // counts as failure.
        val ok = response["ok"] == "true" || response["ok"] == true
        return if (!ok) {
            Result.failure(RuntimeException("Refill credits failed"))
        } else {
            Result.success(Unit)
        }
    }

    /**
     * Fetches the current product details and verifies them with the billing data source.
     */
    suspend fun syncCache(): Result<Any?> {
        authSource.getAccountName() ?: return Result.failure(NotSignedInError)
        val avaId = creditRepo.getToken().getOrNull() ?: return Result.failure(NotSignedInError)
        // Same steps as submitRequest, but the product details are fetched without a plan or
        // activity.
        val productDetails = itemSource.fetchAllConfigs().getOrElse { return Result.failure(it) }
        return billingRepo.verifyPurchase(avaId, productDetails as ProductDetails)
    }
}
