package app.debug

import app.state.ConnectionStatus
import app.websocket.MessageType
import app.websocket2.WebSocketClientSession
import ice.IceServerReceiver
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Where the realtime connection reports to the debug overlay: its errors, the messages it
 * receives, its current handles and, while [enabled], its connection states.
 */
interface ErrorSink {
    val enabled: Boolean
    val statusTracker: ConnectionStatusTracker
    var sessionTracker: WebSocketClientSession?
    var connectionMonitor: IceServerReceiver?

    fun addLog(tag: String?, message: String, level: LogLevel)

    fun recordEvent(raw: String, type: MessageType?)
}

enum class LogLevel { Error, Warning }

/** The websocket and WebRTC connection states, as the debug overlay shows them. */
class ConnectionStatusTracker {
    val wsState = MutableStateFlow(ConnectionStatus.Disconnected)
    val webRtcState = MutableStateFlow(ConnectionStatus.Disconnected)

    fun updateWebSocketStatus(status: ConnectionStatus) {
        wsState.value = status
    }

    fun updatePeerStatus(status: ConnectionStatus) {
        webRtcState.value = status
    }
}
