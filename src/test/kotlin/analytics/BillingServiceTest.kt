/*
 * Checks BillingService's credit and subscription answers against the Firestore user document,
 * first while signed out and then for a stored account. The purchase path is exercised too. The
 * same service instance is used throughout, so each check reads whatever the account, sign-in and
 * document are at that moment.
 */
package analytics

import account.AuthSource
import account.SubscriptionDataSource
import account.UserDataSource
import account3.Account
import app.di3.LocaleProvider
import app.gateway.ConfigFetcher
import app.prefs.SettingsRepository
import app.prefs.UserPreferences
import app.profile.ProfileParts.Companion.onIo
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import errors.NotSignedInError
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import subscription.SubscriptionId
import viewmodel2.ActivityHost

@RunWith(RobolectricTestRunner::class)
class BillingServiceTest {

    @Test
    fun creditsComeFromTheUserDocumentAndTheStoreAnswersUnpaid() {
        // submitRequest needs an ActivityHost, so one is built through Robolectric before the work
        // moves into onIo.
        val activity = Robolectric.buildActivity(ActivityHost::class.java).setup().get()
        onIo { creditsAndPurchases(activity) }
    }

    private suspend fun creditsAndPurchases(activity: ActivityHost) {
        val context = RuntimeEnvironment.getApplication()
        val settings = SettingsRepository(context, LocaleProvider(context), Json)
        val prefs = UserPreferences(context, Json)
        // Signing out first makes the opening checks see no user.
        val auth = FirebaseAuth.getInstance().apply { signOut() }
        val billing = BillingService(
            prefs, UserDataSource(), ConfigFetcher(context, CoroutineScope(Dispatchers.Unconfined)),
            SubscriptionDataSource(HttpClient(), "1", auth, settings), AuthSource(auth, HttpClient(), settings)
        )
        // Signed out: no credits, and no purchase is started.
        assertFalse(billing.hasEnoughCredits())
        // Being signed out comes back as a failed Result carrying NotSignedInError rather than as
        // an exception.
        assertEquals(NotSignedInError, billing.submitRequest(SubscriptionId.MONTHLY_SUBSCRIPTION_ID, activity).exceptionOrNull())

        // The stored avaId picks the users document "ava-9" that the later checks read.
        prefs.setAccount(Account(avaId = "ava-9", avaName = "user-9"))
        auth.signInAnonymously()
        val user = FirebaseFirestore.getInstance().collection("users").document("ava-9")
        user.set(mapOf("paidPremiumTimeInMs" to 0L, "recurringPremiumTimeInMs" to 0L))
        // With 0 + 0 ms of premium time, there are neither enough credits nor a subscription.
        assertFalse(billing.hasEnoughCredits())
        assertFalse(billing.isSubscribed())
        user.set(mapOf("paidPremiumTimeInMs" to 1L, "recurringPremiumTimeInMs" to 0L))
        // A single paid millisecond is enough for both hasEnoughCredits and isSubscribed to turn
        // true.
        assertTrue(billing.hasEnoughCredits())
        // Premium time left refuses the refill before the cloud function is called.
        assertTrue(billing.isSubscribed())
        assertEquals(errors.RefillNotAllowedError, billing.refillCredits().exceptionOrNull())
        // The store stand-in answers unpaid, so a purchase fails and nothing is verified.
        assertTrue(billing.submitRequest(SubscriptionId.MONTHLY_SUBSCRIPTION_ID, activity).isFailure)
    }
}
