package app.call

import kotlinx.coroutines.flow.FlowCollector
import transcript2.ConversationMessage

/**
 * The session's messages as the conversation's start follows them: once the conversation has a
 * message, leaving it may bring the reminder notification, which takes the words shown so far.
 */
internal class CallMessageCollector(private val owner: ConversationStarter) : FlowCollector<ConversationMessage> {

    override suspend fun emit(value: ConversationMessage) {
        owner.notificationScheduler.enabled = true
        // The words as the screen shows them; the captions' own collector runs beside this one, so
        // a message it has not shown yet counts with the next one.
        owner.notificationScheduler.updateFromMessages(owner.stateHolder.uiState.value.messages)
    }
}
