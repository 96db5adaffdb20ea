package transcript2

/** State of the realtime connection as the conversation screen follows it. */
enum class ConnectionAction(val isConnected: Boolean) {
    Reconnected(true),
    Reconnecting(false),
    Disconnected(false),
}
