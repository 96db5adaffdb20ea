package app.debug

import rtc.PeerConnectionClient

// Closes the peer connection held by the debug controller, if there is one.
internal suspend fun releaseContinuation(owner: MainViewModel) {
    // Throws ClassCastException if the monitor is not a PeerConnectionClient.
    owner.coordinator.connectionMonitor?.let { (it as PeerConnectionClient).closeConnection() }
}
