package app.debug

import viewmodel2.ActivityHost
import app.state.DebugViewState

// Copies the debug info for the given state to the clipboard.
internal suspend fun updateStateContinuation(owner: MainViewModel, activity: ActivityHost, state: DebugViewState) {
    // Suspends while the profile is refreshed before copying.
    owner.coordinator.copyDebugInfo(activity, state)
}
