/*
 * Checks the install tracking run by SendEventCoroutine. It should set the download flag in
 * DownloadStatusStore and emit exactly one Download event built from the referrer's avaId, channel
 * and campaign. The store serves both as the tracker's DownloadChecker and as the flag read before
 * and after.
 */
package analytics

import analytics.events.AnalyticsEvent
import analytics.events.DownloadEvent
import androidx.test.core.app.ApplicationProvider
import app.prefs.DownloadStatusStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracking.AnalyticsListener

@RunWith(RobolectricTestRunner::class)
class InstallTrackingTest {

    /** The install is tracked once: the download flag is set and the Download event carries the referral. */
    @Test
    fun installSetsTheFlagAndTracksTheReferral() = runBlocking {
        val store = DownloadStatusStore(ApplicationProvider.getApplicationContext())
        val tracked = ArrayList<AnalyticsEvent>()
        // This listener only records tracked events; identify and sign-up do nothing.
        val listener = object : AnalyticsListener {
            override fun identify(account: account3.Account, properties: Map<String, Any>) {}
            override fun track(event: AnalyticsEvent) { tracked.add(event) }
            override fun onSignUp(account: account3.Account, provider: account3.AuthProvider, date: java.util.Date) {}
        }
        val tracker = AnalyticsTracker(arrayListOf(listener), store, CoroutineScope(Dispatchers.Unconfined), true)
        // On a fresh Robolectric application the store starts with the flag unset.
        assertFalse(store.isDownloadEnabled())

        // The arguments are the referrer avaId, the invite channel and a null campaign; invoking
        // the object runs it at once.
        SendEventCoroutine(tracker, "ava-7", "sms", null)()

        assertTrue(store.isDownloadEnabled())
        val event = tracked.single() as DownloadEvent
        assertEquals("ava-7", event.referrerAvaId)
        assertEquals("sms", event.inviteChannel)
        // A null campaign is left out of the properties rather than sent as null.
        assertFalse(event.properties.containsKey("Invite Campaign"))
    }
}
