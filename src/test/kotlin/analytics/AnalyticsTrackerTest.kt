/*
 * Checks that AnalyticsTracker passes tracked events and identify calls to Segment through a
 * Platform listener, and sends nothing when it is disabled. It also checks the property maps that
 * several events build. Each Segment client records every payload in a queue through source
 * middleware, and the test polls that queue.
 */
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
import com.segment.analytics.ConnectionFactory
import com.segment.analytics.Middleware
import com.segment.analytics.integrations.IdentifyPayload
import com.segment.analytics.integrations.TrackPayload
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import platforms.Platform

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {

    private val noDownload = object : DownloadChecker {
        override suspend fun isDownloadEnabled() = false
    }

    /**
     * The tracker has a single listener, a Platform around the given Segment client. The enabled
     * flag decides whether calls reach it.
     */
    private fun tracker(segment: Analytics, enabled: Boolean) = AnalyticsTracker(
        arrayListOf(Platform(ApplicationProvider.getApplicationContext(), segment)),
        noDownload, CoroutineScope(Dispatchers.Unconfined), enabled
    )

    /** Segment's client, each call it takes seen by its source middleware; nothing is sent. */
    private fun segment(tag: String, seen: LinkedBlockingQueue<Any>): Analytics {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Segment's builder will not build a client without the INTERNET permission, so the test
        // grants it.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET)
        // Segment's settings and uploads go to this machine's loopback, where nothing answers.
        val loopback = object : ConnectionFactory() {
            override fun openConnection(url: String) = super.openConnection("http://127.0.0.1:9/")
        }
        // Each client gets its own tag ("on", "off"), because Segment refuses to build a second
        // client with a tag already in use.
        return Analytics.Builder(app, "test-key").tag(tag).connectionFactory(loopback)
            .useSourceMiddleware(Middleware { chain -> seen.add(chain.payload()) })
            .build()
    }

    @Test
    fun tracksEventsAndIdentifiesThroughSegment() {
        val seen = LinkedBlockingQueue<Any>()
        val tracker = tracker(segment("on", seen), true)
        tracker.trackEvent(TtsUsedEvent(3))
        // The poll waits because Segment may run the middleware on its own thread rather than the
        // caller's.
        val track = seen.poll(10, TimeUnit.SECONDS) as TrackPayload
        assertEquals("TTS Used", track.event())
        assertEquals(3, track.properties()["words_spoken"])
        // The account's avaId becomes the Segment userId, and the map becomes the traits.
        tracker.identify(Account(avaId = "ava-1"), mapOf("Market" to "b2c"))
        val identify = seen.poll(10, TimeUnit.SECONDS) as IdentifyPayload
        assertEquals("ava-1", identify.userId())
        assertEquals("b2c", identify.traits()["Market"])

        val off = LinkedBlockingQueue<Any>()
        tracker(segment("off", off), false).trackEvent(TtsUsedEvent(1))
        // With tracking disabled, no payload reaches the middleware within one second.
        assertNull(off.poll(1, TimeUnit.SECONDS))
    }

    @Test
    fun eventProperties() {
        assertEquals(mapOf("Hearing Profile" to "deaf"), HearingProfiledEvent(AccountStatus.UnverifiedDeaf).properties)
        // Each provider key is present, true only for the providers listed: here google is true
        // and email is false.
        val signedIn = SignedInEvent(listOf(AuthMethod(AuthProvider.GOOGLE, "a@b.c"))).properties
        assertEquals(true, signedIn["google"])
        assertEquals(false, signedIn["email"])
        val download = DownloadEvent("ava-2", null, "spring").properties
        assertEquals("ava-2", download["Referrer AvaID"])
        assertEquals("spring", download["Invite Campaign"])
        // The null channel is left out of the map rather than stored as null.
        assertFalse(download.containsKey("Invite Channel"))
    }
}
