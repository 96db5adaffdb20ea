package ui.state

import me.ava.android.R

/**
 * The conversation's connection as the screen shows it; also carries the scribe and timeout
 * stages, each with the text its banner shows.
 */
enum class ConnectionMode(val textRes: Int) {
    IDLE(R.string.connection_mode_idle),
    ONLINE(R.string.connection_mode_online),
    LOCAL(R.string.connection_mode_local),
    WEBRTC(R.string.connection_mode_webrtc),
    RECONNECTING(R.string.connection_mode_reconnecting),
    OFFLINE(R.string.connection_mode_offline),
    CONVERSATION_TIMEOUT(R.string.connection_mode_conversation_timeout),
    SCRIBE_CONNECTING(R.string.connection_mode_scribe_connecting),
    SCRIBE_JOINED(R.string.connection_mode_scribe_joined),
    SCRIBE_REQUESTED_TIMEOUT(R.string.connection_mode_scribe_requested_timeout),
}
