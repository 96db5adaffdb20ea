/*
 * Keeps the debug overlay's state in one StateFlow that starts hidden and disabled, with every
 * connection Disconnected. All writes go through setValue, which builds the next state from the
 * current one.
 */
package debugstate

import app.audio.AudioRoute
import app.state.ConnectionStatus
import app.state.DebugViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds what the debug overlay shows. */
class DebugStateHolder {
    val mutableState = MutableStateFlow(
        DebugViewState(
            isEnabled = false,
            isVisible = false,
            asrModel = AudioRoute.WhisperTiny,
            avaName = "",
            avaId = "",
            internetConnection = ConnectionStatus.Disconnected,
            wsConnection = ConnectionStatus.Disconnected,
            webRtcConnection = ConnectionStatus.Disconnected,
            conversation = ConnectionStatus.Disconnected,
            backendDomain = "",
            errors = emptyList(),
            lastRoomStatusUpdate = null,
        )
    )
    val state: StateFlow<DebugViewState> = mutableState

    fun setValue(update: (DebugViewState) -> DebugViewState) {
        // The update gets the current state and must return a whole new one. Returning an equal
        // state emits nothing, since StateFlow skips equal values.
        mutableState.value = update(state.value)
    }

    /** The conversation's connection, as the session reports it. */
    fun setStatus(status: ConnectionStatus) {
        // Only the conversation field changes, and copy carries every other field over.
        setValue { it.copy(conversation = status) }
    }
}
