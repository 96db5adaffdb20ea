package app.call

import kotlinx.coroutines.flow.FlowCollector
import transcript2.ConversationMessage
import ui.state.MessageViewState

/**
 * The session's messages as the conversation's start follows them: once the conversation has a
 * message, leaving it may bring the reminder notification, which takes the words shown so far.
 */
internal class CallMessageCollector(private val owner: ConversationStarter) : FlowCollector<ConversationMessage> {

    override suspend fun emit(value: ConversationMessage) {
        owner.notificationScheduler.enabled = true
        // The words as the screen shows them, with the arriving message in its place: the captions'
        // own collector runs beside this one and may not have shown it yet.
        val arriving = MessageViewState(value.transcriptId, value.getText(owner.stateHolder.language, true), value.isLocal, value.speakerId, 0, null, null, false)
        owner.notificationScheduler.updateFromMessages((owner.stateHolder.uiState.value.messages.associateBy { it.messageId } + (value.transcriptId to arriving)).values.toList())
    }
}
