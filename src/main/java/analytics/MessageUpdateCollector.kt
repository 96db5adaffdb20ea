/*
 * Applies incoming values to the owner's transcript state. With kind 0 each value is a Boolean
 * connection flag that becomes a ConnectionAction on stateFlow. With any other kind each value is
 * a ScribeEvent. Text edits patch the stored message for their transcriptId, and local messages
 * create or refresh one under their id. Each changed message is written to owner.transcripts
 * before it is emitted on requestChannel.
 */
package analytics

import app.util3.CrashlyticsLogger
import kotlinx.coroutines.flow.FlowCollector
import transcript2.AssignMessageToSpeaker
import transcript2.ConnectionAction
import transcript2.ConversationMessage
import transcript2.Delete as DeleteText
import transcript2.Insert as InsertText
import transcript2.Local as LocalMessage
import transcript2.ScribeEvent
import transcript2.TextEdit
import transcript2.UpdateMessageId

class MessageUpdateCollector(
    val owner: SessionController,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast relies on kind matching the flow's element type, and a value of the other type
        // throws.
        if (kind == 0) {
            val connected = value as Boolean
            val state = if (connected) ConnectionAction.Reconnected else ConnectionAction.Disconnected
            owner.stateFlow.value = state
        } else {
            handleEvent(value as ScribeEvent)
        }
    }

    suspend fun handleEvent(event: ScribeEvent) {
        if (event is TextEdit) {
            var message: ConversationMessage? = owner.transcripts[event.transcriptId]
            // An edit for a transcript with no stored message is dropped, because message stays
            // null and nothing is stored or emitted.
            if (message != null && event is InsertText) {
                val text = event.message
                val index = event.index
                // highlightEdit spans the inserted text, so index 3 with "abc" gives 3..6.
                val edited = message.copy(
                    messageId = event.messageId,
                    messageParentId = event.parentId,
                    highlightEdit = IntRange(index, index + text.length),
                )
                var tail = ""
                var current = message.getText(event.lang, false)
                // Text past the end of the message is not inserted.
                if (index <= current.length) {
                    // For example, "hello" with " x" at index 5 gives head "hello", an empty tail
                    // and "hello x".
                    val head = current.substring(0, index)
                    if (index < current.length) {
                        tail = current.substring(index, current.length)
                    }
                    current = head + text + tail
                }
                // Even when the index lay past the end, the copy still takes the new ids and
                // highlight with the unchanged text.
                message = edited.withText(current, event.lang)
            } else if (message != null && event is DeleteText) {
                var current = message.getText(event.lang, false)
                try {
                    // removeRange throws when the range falls outside the text. The failure is
                    // logged, the text stays as it was, and the ids are still updated below.
                    current = current.removeRange(event.index, event.index + event.length)
                } catch (e: Exception) {
                    val start = event.index
                    CrashlyticsLogger.logRecord(
                        "ConversationRepository",
                        "Message '$current' delete from $start to ${event.length + start}",
                        null,
                    )
                }
                message = message.withText(current, event.lang).copy(messageId = event.messageId, messageParentId = event.parentId)
            }
            if (message != null) {
                owner.transcripts[event.transcriptId] = message
                owner.requestChannel.emit(message)
            }
            return
        }
        if (event !is LocalMessage) {
            if (event is AssignMessageToSpeaker) {
                owner.registerTranscript(event)
                return
            }
            if (event is UpdateMessageId) {
                owner.updateTranscript(event)
            }
            return
        }
        val existing = owner.transcripts[event.id]
        val speaker = owner.speaker
        // With no speaker, the speaker id is empty.
        val speakerId: String = speaker?.avaId ?: ""
        val connected = owner.isConnected()
        val language = event.language
        val text = event.message
        val updated: ConversationMessage
        // A stored non-local message keeps its other fields and takes the new speaker, finality,
        // offline flag and text. A missing or local message is rebuilt, with the event id used for
        // both id fields.
        if (existing != null && !existing.isLocal) {
            updated = existing.copy(speakerId = speakerId, isFinal = event.isFinal, isOffline = !connected)
                .withText(text, language)
        } else {
            val offline = !connected
            val isFinal = event.isFinal
            val id = event.id
            updated = ConversationMessage(id, id, "lucy", speakerId, isFinal, true, offline).withText(text, language)
        }
        owner.transcripts[event.id] = updated
        owner.requestChannel.emit(updated)
    }
}
