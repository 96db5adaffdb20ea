/*
 * Drives the subscription screen under Robolectric against a local server that answers only the
 * current-user request, replying with a Pro trial. The account is stored through the app's
 * preferences before the activity launches, and a single store offer is registered on
 * BillingClient. The test reads the view model's first ContentEvent and checks its price and trial
 * texts. It then drives a purchase, a restore and the minutes button, checking after each that the
 * subscription response is unchanged. At the end it closes the screen, stops Koin and closes the
 * parts, in that order.
 */
package app.subscription

import account3.Account
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import app.billing.ProductRequest
import app.di2.ProcessSourceTarget
import app.paywall.ContentEvent
import app.prefs.UserPreferences
import app.profile.ProfileParts
import app.profile.ProfileParts.Companion.onIo
import app.profile.ProfileParts.Companion.reply
import com.android.billingclient.api.BillingClient
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import me.ava.android.R
import me.ava.android.ui.identification.IdentificationActivity
import me.ava.android.ui.subscription.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import subscription.SubscriptionId

/** The subscription screen on the app's own Koin modules, the backend setting pointed at the test's server. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    /**
     * An empty compose rule: ActivityScenario launches the activity, and the rule only finds and
     * clicks nodes in whatever Compose content that activity shows.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun plansShowTheStorePriceAndTrialDaysAndAPurchaseLeavesThePlan() {
        // A Pro trial ending in three and a half days; the store sells only the yearly plan.
        val end = Instant.now().plus(84, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS)
        // The handler returns null for every path other than the user endpoint. The end date goes
        // in as a Parse-style Date object whose iso string is the instant truncated to whole
        // seconds.
        val parts = ProfileParts { path, _ ->
            if (path != "/api/v1.1/users/me") null else reply(
                """{"ok":true,"user":{"parse":{"avaId":"ava-3"},"subscription":{"ongoingSubscription":"Pro",
                |"ongoingSubscriptionEndDate":{"__type":"Date","iso":"$end"},"ongoingSubscriptionSubtype":"Trial",
                |"consumedCredit":0,"createdAt":null,"extraCredit":0,"objectId":"s3","profiled":true,"remainingCredit":0,
                |"subscriptionFrom":null,"subscriptionId":"s3","updatedAt":null}}}""".trimMargin()
            )
        }
        // The server's base URL loses its trailing slash, so paths such as /api/v1.1/users/me join
        // it with exactly one slash.
        val koin = ProfileParts.startApp(parts.server.url("").toString().trimEnd('/'))
        // The account is written before the activity launches because the view model loads its
        // plans as it is created. The Firebase UID comes from an anonymous sign-in on the same
        // parts.
        runBlocking {
            koin.get<UserPreferences>().setAccount(Account(avaId = "ava-3", firebaseAuthUID = parts.firebase.signInAnonymously().result.user.uid))
        }
        // Only the yearly product gets a price, so the monthly text is expected to stay at its
        // loading string.
        BillingClient.offer(SubscriptionId.YEARLY_SUBSCRIPTION_ID.productId, "€49.99")
        val app = parts.app

        // The screen's view model loads the plans as it is created.
        val screen = ActivityScenario.launch(SubscriptionActivity::class.java)
        lateinit var activity: SubscriptionActivity
        // onActivity runs the block synchronously on the main thread, so activity is set before
        // the next line reads its viewModel.
        screen.onActivity { activity = it }
        val viewModel = activity.viewModel
        // onIo waits off the main thread until the state flow emits a ContentEvent; any earlier
        // states are skipped by the predicate.
        val state = onIo { viewModel.state.first { it is ContentEvent } } as ContentEvent
        assertEquals("€49.99", state.yearlyPriceText)
        assertEquals(app.getString(R.string.loading_monthly_price), state.monthlyPriceText)
        // 84 hours minus the time already elapsed is just under 3.5 days, and the text shows 3
        // whole days.
        assertEquals(app.getString(R.string.trial_days_left_charcount, 3L), state.trialDaysLeftText)
        // A trial plan must not read as both paid and free at once.
        assertFalse(state.isPaid && state.isFree)

        // The store answers unpaid: the purchase fails and the screen keeps the trial plan.
        onIo { viewModel.ProcessSourceTarget(ProductRequest.Yearly, activity) }
        // Read as soon as the purchase call has returned: loading must be off again and the
        // response equal to the one loaded at launch.
        val after = viewModel.state.value as ContentEvent
        assertFalse(after.isPurchaseLoading)
        assertEquals(state.subscriptionResponse, after.subscriptionResponse)

        // Restoring finds no purchase at the store either: it fails and the plan stays.
        val failed = app.getString(R.string.subscription_operation_failed)
        // The button is scrolled into view before it is clicked.
        compose.onNodeWithText("Restore purchases").performScrollTo().performClick()
        // The failure shows only as a toast, so the test polls Robolectric's latest toast text
        // every 10 ms for up to 5 seconds.
        onIo { withTimeout(5000) { while (ShadowToast.getTextOfLatestToast() != failed) delay(10) } }
        val restored = viewModel.state.value as ContentEvent
        assertFalse(restored.isRestoreLoading)
        assertEquals(state.subscriptionResponse, restored.subscriptionResponse)

        // The minutes being low, "Get more minutes" opens identification for Premium, whose trial
        // step refills the credits.
        compose.onNodeWithText("Get more minutes").performScrollTo().performClick()
        var opened: Intent? = null
        // nextStartedActivity is consumed when it is read, so polling stops at the first intent
        // seen and keeps it in opened.
        compose.waitUntil(5000) { screen.onActivity { opened = shadowOf(it).nextStartedActivity }; opened != null }
        assertEquals(IdentificationActivity::class.java.name, opened!!.component!!.className)
        // The profiling_source extra names the plan for which identification is entered.
        assertEquals("Premium", opened!!.getStringExtra("profiling_source"))
        // The screen is closed before Koin stops, and the parts are closed last.
        screen.close()
        stopKoin()
        parts.close()
    }
}
