/*
 * Shows at most one conversation notification per scheduler, choosing the title, text, deep link
 * and channel from the message count and the repository's stored counts. It reads the flags and
 * message fields that updateFromMessages and the scheduler set. It sets notified only after
 * showing, so any later call returns early.
 */
package app.call

import analytics.events.LeaverNotificationScheduledEvent
import app.links.NotificationAction
import app.login.NotificationChannel
import kotlinx.coroutines.delay
import notifications.NotificationHelper

internal suspend fun NotificationScheduler.conversationNotification(force: Boolean) {
    val me = this.repository.getUser(false).getOrNull()
    val account = this.repository.loadState().getOrNull()
    val title: String
    val text: String
    var action: String = NotificationAction.OPEN_CONVERSATION.deepLinks.first()
    var channel: NotificationChannel = NotificationChannel.CONVERSATION_CHANNEL
    if (this.notified || !this.enabled || this.suppressed) {
        return
    } else if (me?.user?.features?.forbidConversationSaving == true) {
        return
    } else {
        // Example: with force false, messageCount 40 and no stored count of at least 30, the first
        // inner branch picks the short-conversation texts. With messageCount 10 and a stored count
        // of at least 30, the middle branch returns without showing anything.
        if (force || this.messageCount != 0 || this.repository.countAtLeast(60) != 0) {
            if (!force && this.messageCount in 1..59 && this.repository.countAtLeast(30) == 0) {
                title = this.context.getString(2131952591)
                text = this.context.getString(2131952588)
            } else if (this.messageCount < 60) {
                return
            } else {
                // Enough content: point the user to the transcripts
                title = this.context.getString(2131952592)
                text = this.lastMessage.ifEmpty { this.context.getString(2131952589) }
                action = NotificationAction.OPEN_TRANSCRIPTS.deepLinks.first()
                channel = NotificationChannel.TRANSCRIPTS_CHANNEL
            }
        } else {
            // No messages yet
            title = this.context.getString(2131952591)
            text = if (account?.hearingProfile?.isActive() == true) {
                this.context.getString(2131952590)
            } else {
                this.context.getString(2131952587)
            }
        }
        // The wait comes before tracking and showing, so calling cancel() or scheduleNotification
        // during it stops this notification before it is shown.
        if (!force) {
            delay(this.delayMillis)
        }

        this.client.trackEvent(LeaverNotificationScheduledEvent.INSTANCE)
        NotificationHelper.show(this.context, title, text, action, channel)
        this.notified = true
    }
}
