package me.ava.android.services

import app.links.NotificationAction
import app.login.NotificationChannel
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.intercom.android.sdk.push.IntercomPushClient
import notifications.NotificationHelper

class AvaNotificationService : FirebaseMessagingService() {

    private val intercomClient: IntercomPushClient = IntercomPushClient()

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val notificationRedirectUrl = data["uri"]
        // The uri is kept only when it is one of the REQUEST_SCRIBE deep links. Any other value
        // becomes null and the message goes on to the Intercom check.
        val scribeURL =
            notificationRedirectUrl?.takeIf { it in NotificationAction.REQUEST_SCRIBE.deepLinks }

        // Scribe requests are shown as our own notification; anything else may be an Intercom push
        scribeURL?.let {
            // A missing title or message becomes an empty string, so the notification is still
            // shown.
            val title = data["title"] ?: ""
            val messageToDisplay = data["message"] ?: ""
            NotificationHelper.show(
                context = this,
                title = title,
                message = messageToDisplay,
                uriLink = it,
                NotificationChannel.SCRIBE_CHANNEL
            )
            // Stops here so that a scribe message is never also passed to Intercom.
            return
        }

        // Messages that are neither scribe requests nor Intercom pushes are dropped.
        if (intercomClient.isIntercomPush(data)) {
            intercomClient.handlePush(application, data)
        }
    }

    /**
     * Every refreshed token is forwarded so that Intercom pushes keep reaching this install.
     */
    override fun onNewToken(refreshedToken: String) {
        intercomClient.sendTokenToIntercom(application, refreshedToken)
    }
}
