package app.profile.tasks

import app.profile.ProfileViewModel

class ToggleLoadingTask(
    private val viewModel: ProfileViewModel,
) {
    suspend fun run() {
        // Always opens the settings sheet; it never reads or flips the current value.
        viewModel.sessionDeps.repository.setEditing(true)
    }
}
