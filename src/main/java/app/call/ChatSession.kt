/*
 * Sends speaker and block assignment requests over the session connection, updating the
 * conversation state holder first so local state changes before each send. Each send path builds
 * one request object and passes it to connection.sendMessage; if sending throws, the state changes
 * already made stay in place. The speaker rename path marks the matching speaker as updating until
 * a later update clears it.
 */
package app.call

import app.prefs.SettingsRepository
import analytics.SessionController
import analytics.SessionManager
import ui.state.ConversationStateHolder
import app.websocket.AssignBlocDifferentSpeaker
import app.websocket.AssignVoicingSpeakerMyself
import app.websocket.AssignVoicingSpeakerName
import app.websocket.SignalNumberSpeakers
import app.websocket.Timeouts

class ChatSession(
    val state: ConversationStateHolder,
    val connection: SessionController,
    val source: SessionManager
) {

    suspend fun sendMessage(blocId: String, newSpeakerId: String) {
        // Both flags are reset before the request is built and sent.
        state.updateFlags(false, null)
        val request = AssignBlocDifferentSpeaker(newSpeakerId, blocId)
        "Send $request".also { msg -> }
        connection.sendMessage(request)
    }

    suspend fun sendAck(speakerId: String) {
        checkNotNull(state)
        val request = AssignVoicingSpeakerMyself(speakerId)
        "Send $request".also { msg -> }
        connection.sendMessage(request)
    }

    suspend fun refreshStatus() {
        // This cast throws ClassCastException when source.api is not a SettingsRepository, and
        // then the busy flag below is not cleared.
        val settings = source.api as SettingsRepository
        settings.setSpeakerIdFirstUsed()
        state.clearBusy(false)
    }

    suspend fun setQuality(speakerCount: Int) {
        // Busy and both modes are cleared first, so only the branch below turns on listening or
        // pause.
        state.setBusy(false)
        state.updateModes(false, false)
        // Counts below Timeouts.MAX_COUNT put the state into listening; equal or higher counts
        // pause it instead.
        if (speakerCount < Timeouts.MAX_COUNT) {
            state.setListening(true)
        } else {
            state.setPaused(true)
        }
        val message = SignalNumberSpeakers(speakerCount)
        "Send $message".also { o ->   }
        connection.sendMessage(message)
    }

    suspend fun updateSpeaker(speakerId: String, newName: String) {
        checkNotNull(state)
        // The updated copy is built from this snapshot, so any speaker changes made between this
        // read and the write below are replaced.
        val currentState = state.speakersFlow.value
        val currentAll = currentState.allSpeakers

        // Map keys stay the same and only entries whose id equals speakerId get isNameUpdating
        // set; if none match, the map is unchanged but the rename is still sent.
        val updatedAllSpeakers = currentAll.mapValues { (_, viewState) ->
            if (viewState.id == speakerId) {
                viewState.copy(isNameUpdating = true)
            } else viewState
        }

        val updatedState = currentState.copy(
            allSpeakers = updatedAllSpeakers,
        )

        state.speakersState.value = updatedState

        // Only the name is trimmed, so "  Ann " is sent as "Ann" and speakerId is sent as given.
        val message = AssignVoicingSpeakerName(speakerId, newName.trim())
        "Send $message".also { postEditText -> }
        connection.sendMessage(message)
    }

}
