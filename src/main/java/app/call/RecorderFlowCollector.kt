/*
 * Feeds values from the recording controller's flows into UI, settings and server state, picking a
 * branch by the kind given at construction. RecordingController.launchJobs makes one collector per
 * flow: 0 for the recording flag, 1 for the current input, 2 for the input list and 3 for sound
 * scores. Each branch casts the value, so kind must match the flow's element type.
 */
package app.call

import app.audio.ConnectionState
import app.audio.toAudioDevice
import sound.SoundCategoryScore
import rtc.PeerConnectionClient
import app.websocket.WebrtcTrackMuteState
import analytics.events.SoundDetectedEvent
import kotlinx.coroutines.flow.FlowCollector
import ui.state.AudioViewState

class RecorderFlowCollector(val owner: RecordingController, val kind: Int) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val isActive = value as Boolean
                owner.audioState.setRecording(isActive)
                // Only a remote model gets the mute state. The stream id comes from the
                // connection, or is empty when there is none, and muted is the inverse of the
                // recording flag.
                if (owner.dataSource.selectedModelFlow.value.isRemote()) {
                    val channel = owner.messageSender.sessionConfig.connection
                    val state = WebrtcTrackMuteState(
                        streamId = (channel as PeerConnectionClient?)?.streamId ?: "",
                        muted = !isActive
                    )
                    owner.messageSender.sendMessage(state)
                }
            }
            1 -> {
                val currentState = value as ConnectionState?
                if (currentState != null) {
                    val settings = owner.chatStore.state.value
                    val device = currentState.toAudioDevice()
                    val inputs = settings.availableAudioInputs
                    owner.chatStore.setState(settings.copy(
                        selectedAudioInput = device,
                        availableAudioInputs = if (inputs.isEmpty()) listOf(device) else inputs
                    ))
                }
            }
            2 -> {
                val states = value as List<ConnectionState>
                val settings = owner.chatStore.state.value
                owner.chatStore.setState(settings.copy(
                    selectedAudioInput = settings.selectedAudioInput ?: states.firstOrNull()?.toAudioDevice(),
                    availableAudioInputs = states.map { it.toAudioDevice() }
                ))
            }
            else -> {
                val event = value as SoundCategoryScore
                owner.eventDispatcher.trackEvent(SoundDetectedEvent(event))
                // Every score is tracked, but only displayed categories reach the UI state.
                if (event.detection.category.displayed) {
                    val currentState = owner.audioState.audioStateFlow.value.copy(soundDetected = event)
                    owner.audioState.audioStateFlow.value = currentState
                }
            }
        }
    }
}
