package ui.state

import me.ava.android.R

/**
 * The connection row of the room panel: the connection's status, or the settings entry, with the
 * icon and label its button shows.
 */
enum class ConnectionState(val iconRes: Int, val labelRes: Int) {
    Connected(R.drawable.ic_connection_connected, R.string.connection_connected),
    Connecting(R.drawable.ic_connection_connecting, R.string.connection_connecting),
    Disconnected(R.drawable.ic_connection_disconnected, R.string.connection_disconnected),
    Settings(R.drawable.ic_connection_settings, R.string.connection_settings),
}
