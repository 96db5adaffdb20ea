package app.call

import app.connection.ConnectionState
import app.connection.SoundCategoryScore
import app.lists.ListUtils
import app.session2.SessionManager
import app.settings.Mappers
import app.viewstate.SettingsViewState
import app.voice.ui.AudioComposeUtils
import rtc.PeerConnectionClient
import app.websocket.WebrtcTrackMuteState
import analytics.events.SoundDetectedEvent
import kotlinx.coroutines.flow.FlowCollector
import ui.state.AudioViewState

/**
 * Handles the values of one of the flows collected by the owner; kind picks how the value is read:
 * 0 is the recording flag, 1 the current input, 2 the input list, and anything else a sound score.
 */
class RecorderFlowCollector(val owner: RecordingController, val kind: Int) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val isActive = value as Boolean
                owner.audioState.setRecording(isActive)
                // The mute state is sent only while the model is active. Without a peer client the
                // stream id is empty.
                if ((owner.dataSource.modelFlow.flow.value).isActive()) {
                    val channel = (owner.messageSender.channel as SessionManager).state.iceServerReceiver
                    val state = WebrtcTrackMuteState(
                        streamId = (channel as PeerConnectionClient?)?.sessionId ?: "",
                        isMuted = !isActive
                    )
                    owner.messageSender.sendMessage(state)
                }
            }
            1 -> {
                val currentState = value as ConnectionState?
                if (currentState != null) {
                    val settings = (owner.chatStore.state.flow.value) as SettingsViewState
                    val device = Mappers.toAudioDevice(currentState)
                    val inputs = settings.availableAudioInputs
                    owner.chatStore.stateFlow.value = settings.copy(
                        selectedAudioInput = device,
                        availableAudioInputs = if (inputs.isEmpty()) AudioComposeUtils.singletonListOf(device) else inputs
                    )
                }
            }
            2 -> {
                val states = value as List<ConnectionState>
                val settings = (owner.chatStore.state.flow.value) as SettingsViewState
                owner.chatStore.stateFlow.value = settings.copy(
                    selectedAudioInput = settings.selectedAudioInput ?: ListUtils.firstOrNull(states)?.let { Mappers.toAudioDevice(it) },
                    availableAudioInputs = states.map { Mappers.toAudioDevice(it) }
                )
            }
            else -> {
                val event = value as SoundCategoryScore
                // Every score is tracked, but only active ones reach the view state.
                owner.eventDispatcher.trackEvent(SoundDetectedEvent(event))
                if (event.status.isActive) {
                    val currentState = ((owner.audioState.audioStateFlow.flow.value) as AudioViewState).copy(soundDetected = event)
                    owner.audioState.audioViewFlow.value = currentState
                }
            }
        }
    }
}
