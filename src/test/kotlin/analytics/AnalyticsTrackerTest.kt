package analytics

import account3.Account
import account3.AccountStatus
import account3.AuthMethod
import account3.AuthProvider
import analytics.events.DownloadEvent
import analytics.events.HearingProfiledEvent
import analytics.events.SignedInEvent
import analytics.events.TtsUsedEvent
import androidx.test.core.app.ApplicationProvider
import app.settings.DownloadChecker
import com.segment.analytics.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platforms.Platform

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {

    private val noDownload = object : DownloadChecker {
        override suspend fun isDownloadEnabled() = false
    }

    private fun tracker(segment: Analytics, enabled: Boolean) = AnalyticsTracker(
        arrayListOf(Platform(ApplicationProvider.getApplicationContext(), segment)),
        noDownload, CoroutineScope(Dispatchers.Unconfined), enabled
    )

    @Test
    fun tracksEventsAndIdentifiesThroughSegment() {
        val segment = Analytics()
        val tracker = tracker(segment, true)
        tracker.trackEvent(TtsUsedEvent(3))
        tracker.identify(Account(avaId = "ava-1"), mapOf("Market" to "b2c"))
        assertEquals(listOf("TTS Used", mapOf("words_spoken" to 3)), segment.calls[0].toList())
        assertEquals(listOf("ava-1", mapOf("Market" to "b2c")), segment.calls[1].toList())

        val off = Analytics()
        tracker(off, false).trackEvent(TtsUsedEvent(1))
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
