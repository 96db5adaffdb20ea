/*
 * Drives AvaNotificationService with FCM RemoteMessages built from data pairs. It checks what the
 * service posts through the shadow NotificationManager and what it passes to IntercomPushClient. A
 * push carrying the scribe deep link becomes a notification on the scribe channel, whose content
 * intent views that link. The other pushes here post nothing, and only the one whose sender is
 * intercom reaches Intercom's client.
 */
package me.ava.android.services

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.links.NotificationAction
import com.google.firebase.messaging.RemoteMessage
import io.intercom.android.sdk.push.IntercomPushClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AvaNotificationServiceTest {
    private val service = Robolectric.buildService(AvaNotificationService::class.java).create().get()
    private val notifications = shadowOf(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    init {
        // JUnit makes a new instance for each test, so this clears pushes recorded by an earlier
        // test before any are counted here.
        IntercomPushClient.handledPushes.clear()
    }

    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf(*data)).build())

    @Test
    fun scribePushShowsANotificationThatOpensTheConversation() {
        val link = NotificationAction.REQUEST_SCRIBE.deepLinks.first()
        push("uri" to link, "title" to "Scribe", "message" to "A scribe is asked for", "sender" to "intercom")

        val posted = notifications.allNotifications.single()
        assertEquals("scribe", posted.channelId)
        val opened = shadowOf(posted.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(link, opened.dataString)
        // Even with sender set to intercom, the scribe push is not handed to Intercom.
        assertTrue(IntercomPushClient.handledPushes.isEmpty())
    }

    @Test
    fun otherPushesGoToIntercomOnlyWhenTheyAreIntercomsAndShowNothing() {
        push("uri" to NotificationAction.OPEN_CONVERSATION.deepLinks.first())
        push("sender" to "intercom", "body" to "reply")

        assertEquals(0, notifications.allNotifications.size)
        assertEquals("reply", IntercomPushClient.handledPushes.single()["body"])
    }
}
