package app.call

import kotlinx.coroutines.flow.FlowCollector
import transcript2.ConversationMessage

/**
 * The session's messages as the conversation's start follows them: once the conversation has a
 * message, leaving it may bring the reminder notification.
 */
internal class CallMessageCollector(private val owner: ConversationStarter) : FlowCollector<ConversationMessage> {

    override suspend fun emit(value: ConversationMessage) {
        owner.notificationScheduler.enabled = true
    }
}
