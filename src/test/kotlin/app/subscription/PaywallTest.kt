package app.subscription

import account.SubscriptionDataSource
import account.UserDataSource
import analytics.BillingService
import app.billing.ProductRequest
import app.billing.ui.PurchaseHandler
import app.di2.ProcessSourceTarget
import app.di2.RunOuterCheck
import app.gateway.ConfigFetcher
import app.links.ExternalLinks
import app.paywall.ContentEvent
import app.paywall.PaywallViewModel
import app.profile.ProfileParts
import app.profile.ProfileParts.Companion.onIo
import app.profile.ProfileParts.Companion.reply
import com.android.billingclient.api.BillingClient
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import me.ava.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import subscription.SubscriptionId
import viewmodel2.ActivityHost

@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    @Test
    fun plansShowTheStorePriceAndTrialDaysAndAPurchaseLeavesThePlan() = runBlocking {
        // A Pro trial ending in three and a half days; the store sells only the yearly plan.
        val end = Instant.now().plus(84, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS)
        val parts = ProfileParts { path, _ ->
            if (path != "/api/v1.1/users/me") null else reply(
                """{"ok":true,"user":{"parse":{"avaId":"ava-3"},"subscription":{"ongoingSubscription":"Pro",
                |"ongoingSubscriptionEndDate":{"__type":"Date","iso":"$end"},"ongoingSubscriptionSubtype":"Trial",
                |"consumedCredit":0,"createdAt":null,"extraCredit":0,"objectId":"s3","profiled":true,"remainingCredit":0,
                |"subscriptionFrom":null,"subscriptionId":"s3","updatedAt":null}}}""".trimMargin()
            )
        }
        parts.signIn("ava-3")
        BillingClient.offer(SubscriptionId.YEARLY_SUBSCRIPTION_ID.productId, "€49.99")
        val app = parts.app
        val billing = BillingService(
            parts.prefs, UserDataSource(), ConfigFetcher(app, parts.scope),
            SubscriptionDataSource(parts.client, "1", parts.firebase, parts.settings), parts.auth
        )
        val handler = PurchaseHandler(app, PaywallViewModel(app), parts.profiles, billing, parts.tracker, ExternalLinks(parts.tracker, parts.scope))

        // The view model loads the plans as it is created.
        val viewModel = SubscriptionViewModel(handler)
        val state = onIo { viewModel.state.first { it is ContentEvent } } as ContentEvent
        assertEquals("€49.99", state.yearlyPriceText)
        assertEquals(app.getString(R.string.loading_monthly_price), state.monthlyPriceText)
        assertEquals(app.getString(R.string.trial_days_left_charcount, 3L), state.trialDaysLeftText)
        assertFalse(state.isPaid && state.isFree)

        // The store answers unpaid: the purchase fails and the screen keeps the trial plan.
        val activity = Robolectric.buildActivity(ActivityHost::class.java).setup().get()
        onIo { viewModel.ProcessSourceTarget(ProductRequest.Yearly, activity) }
        val after = viewModel.state.value as ContentEvent
        assertFalse(after.isPurchaseLoading)
        assertEquals(state.subscriptionResponse, after.subscriptionResponse)

        // Restoring finds no purchase at the store either: it fails (on the main thread, where the
        // screen's buttons run it, for its toast) and the plan stays.
        onIo { withContext(Dispatchers.Main) { viewModel.RunOuterCheck() } }
        assertEquals(app.getString(R.string.subscription_operation_failed), ShadowToast.getTextOfLatestToast())
        val restored = viewModel.state.value as ContentEvent
        assertFalse(restored.isRestoreLoading)
        assertEquals(state.subscriptionResponse, restored.subscriptionResponse)
        parts.close()
    }
}
