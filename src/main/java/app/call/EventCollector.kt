/*
 * Routes two streams into the LanguageViewModel, with the kind set by the collecting job choosing
 * the handler for each value. Scribe events update the connection mode, scribe status, speakers,
 * languages and a stored mono-segmentation flag. Conversation messages are upserted into the view,
 * highlight edits are merged into the message map and republished, and final local online messages
 * go to the store for a speaker change.
 */
package app.call

import analytics.events.ScribeStatusChangeEvent
import app.serialization2.Speaker
import app.websocket.ScribeStatus
import kotlinx.coroutines.flow.FlowCollector
import transcript2.AssignMessageToSpeaker
import transcript2.ConnectedRemote
import transcript2.ConnectionClosed
import transcript2.ConversationMessage
import transcript2.LocalConnected
import transcript2.Local
import transcript2.RoomInfo
import transcript2.ScribeEvent
import transcript2.TextEdit
import transcript2.UpdateMessageId
import ui.state.ConnectionMode

class EventCollector(
    private val owner: LanguageViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    // Kind 0 collects scribe events, any other kind collects conversation messages
    override suspend fun emit(value: Any?) {
        when (kind) {
            // The cast depends only on kind, so a value of the other type throws
            // ClassCastException. Kind 0 must therefore be used only on the scribe channel.
            0 -> handleEvent(value as ScribeEvent)
            else -> handleSignal(value as ConversationMessage)
        }
    }

    private suspend fun handleEvent(event: ScribeEvent) {
        when (event) {
            is ConnectedRemote -> {
                // Connected again: a connection error shown meanwhile is over.
                owner.view.uiStateFlow.value = owner.view.uiState.value.copy(connection = ConnectionMode.ONLINE, isOnline = true, error = null)
            }
            is ConnectionClosed -> {
                // Clears the view state first, then sets the scribe status back to NONE
                // explicitly.
                owner.view.reset()
                owner.view.setScribeStatus(ScribeStatus.NONE)
            }
            is LocalConnected -> {
                owner.view.uiStateFlow.value = owner.view.uiState.value.copy(connection = ConnectionMode.LOCAL, isOnline = false)
            }
            is RoomInfo -> {
                // An empty speaker list falls back to the participants, and any entry that is not
                // a Speaker is dropped.
                owner.refreshSpeakers(event.speakers.ifEmpty { event.participants }.filterIsInstance<Speaker>())
                val status = event.scribe.status
                // NONE is not tracked as a status change, but it is still written to the view
                // below.
                if (status != ScribeStatus.NONE) {
                    owner.preferences.trackEvent(ScribeStatusChangeEvent(status))
                }
                owner.view.setScribeStatus(status)
                owner.updateLanguage(event.languages.filterIsInstance<String>())
                owner.selectSpeakerByAccount(event.participants.filterIsInstance<Speaker>())
                val flags = event.userFlags
                // Acts only on a change, and stores the raw nullable value so null and false stay
                // distinct. Example: with null stored, an incoming true calls
                // setShowAdvanced(true) and stores true, and a later true is skipped; an incoming
                // null passes false.
                if (owner.enabled != flags.monoSegmentation) {
                    val enabled = flags.monoSegmentation == true
                    owner.repository.setShowAdvanced(enabled)
                    owner.enabled = flags.monoSegmentation
                }
            }
            is Local -> Unit
            is AssignMessageToSpeaker -> Unit
            is TextEdit -> Unit
            is UpdateMessageId -> Unit
        }
    }

    private suspend fun handleSignal(message: ConversationMessage) {
        // Upserting first means the map lookup below normally finds the message; if it is absent,
        // the list is still republished unchanged.
        owner.view.upsertMessage(message)
        val edit = message.highlightEdit
        if (edit != null) {
            val map = owner.view.messageMap
            val id = message.messageId
            val existing = map[id]
            if (existing != null) {
                map[id] = existing.copy(highlightEdit = edit)
            }
            // The message list is rebuilt from the map values, so its order follows the map.
            owner.view.uiStateFlow.value = owner.view.uiState.value.copy(messages = map.values.toList())
        }
        // Only final messages that are local and not offline get the translator's remote value
        // passed to the store's changeSpeaker.
        if (message.isLocal && !message.isOffline) {
            if (message.isFinal) {
                val remote = owner.translator.requestRemote()
                owner.store.changeSpeaker(message, remote)
            }
        }
    }
}
