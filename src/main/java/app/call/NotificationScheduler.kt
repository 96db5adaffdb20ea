/*
 * Holds per-conversation notification state and runs conversationNotification on the supplied
 * scope. updateFromMessages feeds in the word count and the last text that the coroutine reads.
 * scheduleNotification cancels any earlier pending run, so only the latest launch can still show a
 * notification.
 */
package app.call

import analytics.AnalyticsTracker
import analytics.ProfileRepository
import android.content.Context
import ui.state.MessageViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import transcript.countWords
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class NotificationScheduler(
    val context: Context,
    val repository: ProfileRepository,
    val client: AnalyticsTracker,
    val scope: CoroutineScope
) {
    val delayMillis = 8.toDuration(DurationUnit.SECONDS)
    var enabled = false
    var suppressed = false
    var notified = false
    var messageCount = 0
    var lastMessage = ""
    var job: Job? = null

    fun updateFromMessages(messages: List<MessageViewState>) {
        messageCount = messages.countWords()
        // The first message with non-empty text becomes the notification body. If there is none,
        // the body is an empty string, and the coroutine then falls back to a resource text.
        lastMessage = messages.firstOrNull { it.text.isNotEmpty() }?.text.orEmpty()
    }

    fun cancel() {
        job?.cancel()
    }

    fun scheduleNotification(force: Boolean) {
        job?.cancel()
        job = scope.launch {
            conversationNotification(force)
        }
    }
}
