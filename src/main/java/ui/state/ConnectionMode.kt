package ui.state

/**
 * The conversation's connection as the screen shows it; also carries the scribe and timeout
 * stages.
 */
enum class ConnectionMode {
    IDLE,
    ONLINE,
    LOCAL,
    WEBRTC,
    RECONNECTING,
    OFFLINE,
    CONVERSATION_TIMEOUT,
    SCRIBE_CONNECTING,
    SCRIBE_JOINED,
    SCRIBE_REQUESTED_TIMEOUT,
}
