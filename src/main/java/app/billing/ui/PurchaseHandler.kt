/*
 * Loads the current subscription, runs purchase and restore flows, and publishes the result to the
 * paywall view model as one content state. Purchase, restore and refresh each fetch the user's
 * subscription and, on success, pass it to publishSubscriptionState. That method combines it with
 * prices and cached values from the billing service into a single ContentEvent. Failures either
 * set a NoneEvent, clear the loading flags or show a toast.
 */
package app.billing.ui

import android.content.Context
import android.icu.text.SimpleDateFormat
import android.widget.Toast
import analytics.AnalyticsTracker
import analytics.BillingService
import analytics.ProfileRepository
import analytics.events.ResumeSubscriptionEvent
import subscription.SubscriptionId
import app.core.isLiteTier
import app.core.isPaidTier
import app.core.isUnlimitedTier
import app.billing.ProductRequest
import app.paywall.ContentEvent
import app.paywall.NoneEvent
import app.paywall.PaywallViewModel
import app.links.ExternalLinks
import app.prefs.UserPreferences
import app.rest.Subscription
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import me.ava.android.R
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import viewmodel2.ActivityHost

class PurchaseHandler(
  val context: Context,
  val viewModel: PaywallViewModel,
  val subscriptionApi: ProfileRepository,
  val billingService: BillingService,
  val analytics: AnalyticsTracker,
  val dialogs: ExternalLinks,
) {

  /**
   * The error is cleared first so an earlier failure does not stay visible. On failure the stack
   * trace is printed and the screen falls back to NoneEvent.
   */
  suspend fun refreshSubscriptions() {
    viewModel.clearError()
    val userResult = subscriptionApi.fetchCurrentUser()
    userResult.onSuccess { subscription ->
      publishSubscriptionState(subscription)
    }
    userResult.exceptionOrNull()?.let { err ->
      err.printStackTrace()
      viewModel.setState(NoneEvent)
    }
  }

  /**
   * On success, the avaName is put into one string, which is then put into the share message. On
   * failure, a short toast is shown instead.
   */
  suspend fun showPurchaseError(activity: ActivityHost) {
    subscriptionApi.loadState()
      .onSuccess { subscription ->
        val customerName = activity.getString(R.string.av_aili_question_3, subscription.avaName)
        val prompt = activity.getString(R.string.purchase_error_share_message, customerName)
        ExternalLinks.shareText(activity, prompt)
      }
      .onFailure {
        // The toast is posted to the UI thread because this suspend function may resume on another
        // thread.
        activity.runOnUiThread {
          Toast.makeText(activity, R.string.subscription_operation_failed, Toast.LENGTH_SHORT).show()
        }
      }
  }

  /**
   * Restore fetches the user only after the cache sync succeeds. A failure in either step reaches
   * the failure branch, so the loading flag is cleared on both paths.
   */
  suspend fun restoreSubscriptions() {
    viewModel.setRestoreLoading(true)
    val restored = billingService.syncCache()
    val refreshed = restored.fold(
      onSuccess = { subscriptionApi.fetchCurrentUser() },
      onFailure = { Result.failure(it) },
    )
    refreshed.onSuccess { subscription ->
      analytics.trackEvent(ResumeSubscriptionEvent.INSTANCE)
      publishSubscriptionState(subscription)
      viewModel.setRestoreLoading(false)
      Toast.makeText(context, context.getString(R.string.subscription_operation_completed), Toast.LENGTH_SHORT).show()
    }
    if (refreshed.isFailure) {
      viewModel.setRestoreLoading(false)
      Toast.makeText(context, context.getString(R.string.subscription_operation_failed), Toast.LENGTH_SHORT).show()
    }
  }

  /**
   * Purchase follows the same chain as restore. A failed purchase skips the user fetch, and the
   * purchase loading flag is cleared either way.
   */
  suspend fun purchaseProduct(productId: ProductRequest, activity: ActivityHost) {
    viewModel.setPurchaseLoading(true)
    val purchaseResult = billingService.submitRequest(productId.subscriptionId, activity)
    val refreshed = purchaseResult.fold(
      onSuccess = { subscriptionApi.fetchCurrentUser() },
      onFailure = { Result.failure(it) },
    )
    refreshed.onSuccess { subscription ->
      publishSubscriptionState(subscription)
      viewModel.setPurchaseLoading(false)
    }
    if (refreshed.isFailure) {
      viewModel.setPurchaseLoading(false)
    }
  }

  private suspend fun publishSubscriptionState(response: Subscription) {
    // A missing or failed price gives null here, and the loading placeholder text is used later.
    val monthlyPrice = billingService.sendMessage(SubscriptionId.MONTHLY_SUBSCRIPTION_ID).getOrNull() as String?
    val yearlyPrice = billingService.sendMessage(SubscriptionId.YEARLY_SUBSCRIPTION_ID).getOrNull() as String?
    val userId = billingService.cachedCount
    val purchases = billingService.cachedAt
    // Requires dispatchers to be a UserPreferences instance, otherwise the cast throws.
    val isLoggedIn = (subscriptionApi.dispatchers as UserPreferences).isUserIdentified()

    val userIdText = viewModel.formatValue(userId)
    val purchasesText = viewModel.formatValue(purchases)
    // The end date is read as epoch milliseconds and formatted like "Jan 05, 2025" in the default
    // locale. Any conversion or format failure gives null, which later becomes an empty string.
    val email = response.ongoingSubscriptionEndDateValue?.let {
      runCatching {
        val date = Date(it.toLong())
        SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(date)
      }.getOrNull()
    }

    val isPaid = isPaidTier(response)
    val isFree = isLiteTier(response)
    val isFreetrial = response.ongoingSubscriptionSubtype == "Trial"

    // The free-account text is shown only when the tier is neither paid nor lite. Otherwise the
    // status string carries the subscription id.
    val statusText = if (!isPaid && !isFree) context.getString(R.string.free_account_status) else context.getString(R.string.ada_subscription_status, response.ongoingSubscription?.id)
    val remainingText = if (isUnlimitedTier(response)) {
      context.getString(R.string.unlimited)
    } else userIdText
    val isRemainingLow = if (isUnlimitedTier(response)) {
      false
    } else userId.toDuration(DurationUnit.MILLISECONDS) <= 5.toDuration(DurationUnit.MINUTES)
    val hasRemaining = if (isUnlimitedTier(response)) true else   userId.toDuration(DurationUnit.MILLISECONDS) > 0.toDuration(DurationUnit.MILLISECONDS)
    // Marked empty only when it is exactly zero on a tier that is neither lite nor unlimited.
    val isRemainingEmpty = userId == 0L && !isFree && !isUnlimitedTier(response)
    val isPurchasesLow = purchases.toDuration(DurationUnit.MILLISECONDS) <= 5.toDuration(DurationUnit.MINUTES)
    val hasPurchases = purchases.toDuration(DurationUnit.MILLISECONDS) > 0.toDuration(DurationUnit.MILLISECONDS)
    val unlimitedText = email ?: ""
    val monthlyPriceText = monthlyPrice ?: context.getString(R.string.loading_monthly_price)
    val yearlyPriceText = yearlyPrice ?: context.getString(R.string.loading_yearly_price)

    // Calculate trial days left
    val trialDaysLeft = if (isFreetrial && response.ongoingSubscriptionEndDateValue != null) {
      runCatching {
        val endInstant = Instant.ofEpochMilli(response.ongoingSubscriptionEndDateValue.toLong())
        val now = Instant.now()
        // The order of between's arguments gives a negative count, so it is negated. The count is
        // in whole truncated days, so an end 2.5 days away gives 2 and the plural text.
        val daysLeft = ChronoUnit.DAYS.between(endInstant, now) * -1
        if (daysLeft > 1L) {
          context.getString(R.string.trial_days_left_charcount, daysLeft)
        } else if (daysLeft == 1L) {
          context.getString(R.string.trial_1_day_left_charcount)
        } else {
          null
        }
      }.getOrNull()
    } else {
      null
    }

    // Both loading flags are false in the published state.
    viewModel.setState(
      ContentEvent(
        headlineText = statusText,
        purchasesValue = remainingText,
        isPurchasesLow = isRemainingLow,
        isPurchasesAvailable = hasRemaining,
        isFreeChar = isRemainingEmpty,
        purchasesText = purchasesText,
        isAtrrValueLow = isPurchasesLow,
        isAtrrActive = hasPurchases,
        subscriptionResponse = response,
        isPaid = isPaid,
        isFree = isFree,
        monthlyPriceText = monthlyPriceText,
        yearlyPriceText = yearlyPriceText,
        formattedDate = unlimitedText,
        isFreetrial = isFreetrial,
        isRestoreLoading = false,
        isPurchaseLoading = false,
        trialDaysLeftText = trialDaysLeft,
        isLoggedIn = isLoggedIn
      )
    )
  }

}
