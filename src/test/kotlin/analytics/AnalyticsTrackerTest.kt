package analytics

import account3.Account
import account3.AccountStatus
import account3.AuthMethod
import account3.AuthProvider
import analytics.events.DownloadEvent
import analytics.events.HearingProfiledEvent
import analytics.events.SignedInEvent
import analytics.events.TtsUsedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import providers.AnalyticsProvider

class AnalyticsTrackerTest {

    private class Recorder : AnalyticsProvider {
        val calls = ArrayList<Pair<String, Map<String, Any?>>>()
        override fun identify(userId: String, traits: Map<String, Any?>) { calls += userId to traits }
        override fun track(event: String, properties: Map<String, Any?>) { calls += event to properties }
    }

    @Test
    fun tracksEventsAndIdentifiesThroughTheProvider() {
        val provider = Recorder()
        val tracker = AnalyticsTracker(arrayListOf(), provider, CoroutineScope(Dispatchers.Unconfined), true)
        tracker.trackEvent(TtsUsedEvent(3))
        tracker.identify(Account(avaId = "ava-1"), mapOf("Market" to "b2c"))
        assertEquals(listOf("TTS Used" to mapOf("words_spoken" to 3), "ava-1" to mapOf("Market" to "b2c")), provider.calls)

        val off = Recorder()
        AnalyticsTracker(arrayListOf(), off, CoroutineScope(Dispatchers.Unconfined), false).trackEvent(TtsUsedEvent(1))
        assertEquals(0, off.calls.size)
    }

    @Test
    fun eventProperties() {
        assertEquals(mapOf("Hearing Profile" to "deaf"), HearingProfiledEvent(AccountStatus.UnverifiedDeaf).properties)
        val signedIn = SignedInEvent(listOf(AuthMethod(AuthProvider.GOOGLE, "a@b.c"))).properties
        assertEquals(true, signedIn["google"])
        assertEquals(false, signedIn["email"])
        val download = DownloadEvent("ava-2", null, "spring").properties
        assertEquals("ava-2", download["Referrer AvaID"])
        assertEquals("spring", download["Invite Campaign"])
        assertFalse(download.containsKey("Invite Channel"))
    }
}
