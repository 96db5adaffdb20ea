/*
 * Checks that a ConfigFetcher built on the plain test application fails every call: one config,
 * all configs, and a fetch with an activity for a purchase.
 */
package app.gateway

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import subscription.SubscriptionId

@RunWith(RobolectricTestRunner::class)
class ConfigFetcherTest {

    @Test
    fun theStoreHasNoPriceNoPurchaseAndRefusesToSell() = runBlocking {
        // The unconfined scope runs any work the fetcher launches in place, on the calling thread.
        val fetcher = ConfigFetcher(RuntimeEnvironment.getApplication(), CoroutineScope(Dispatchers.Unconfined))
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

        // The results are Kotlin Result values. Only failure is asserted, not the kind of error.
        assertTrue(fetcher.fetchConfig(SubscriptionId.MONTHLY_SUBSCRIPTION_ID).isFailure)
        assertTrue(fetcher.fetchAllConfigs().isFailure)
        assertTrue(fetcher.fetchConfigWithValue(SubscriptionId.YEARLY_SUBSCRIPTION_ID, activity).isFailure)
    }
}
