package app.debug

// Refreshes the debug state of the view model's debug controller.
internal suspend fun refreshContinuation(owner: MainViewModel) {
    // Mirroring starts only if the remote-AI flag is set.
    owner.coordinator.refreshState()
}
