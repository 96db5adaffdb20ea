package ui.state

/**
 * The connection row of the room panel: the connection's status, or the settings entry.
 */
enum class ConnectionState {
    Connected,
    Connecting,
    Disconnected,
    Settings,
}
