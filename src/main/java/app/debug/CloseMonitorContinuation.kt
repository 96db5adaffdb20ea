package app.debug

// Closes the WebSocket session held by the debug controller, if there is one.
internal suspend fun closeMonitorContinuation(owner: MainViewModel) {
    owner.coordinator.sessionTracker?.disconnect()
}
