package app.profile.tasks

import app.profile.ProfileViewModel

class ProfileRefreshAction(
    private val viewModel: ProfileViewModel,
) {
    suspend fun run() {
        // Closes the name editor without saving.
        viewModel.sessionDeps.repository.finishEditing()
    }
}
