/*
 * Immutable snapshot of what the debug screen shows: the enabled and visible flags, the audio
 * route held in asrModel, the ava name and id, four connection statuses, the backend domain, the
 * error list and the latest room status message, which may be null.
 */
package app.state

import app.audio.AudioRoute

data class DebugViewState(
    val isEnabled: Boolean,
    val isVisible: Boolean,
    val asrModel: AudioRoute,
    val avaName: String,
    val avaId: String,
    val internetConnection: ConnectionStatus,
    val wsConnection: ConnectionStatus,
    val webRtcConnection: ConnectionStatus,
    val conversation: ConnectionStatus,
    val backendDomain: String,
    val errors: List<DebugErrorMessageViewState>,
    val lastRoomStatusUpdate: WsMessage?
)
