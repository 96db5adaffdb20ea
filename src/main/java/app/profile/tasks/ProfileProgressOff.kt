package app.profile.tasks

import app.profile.ProfileViewModel

class ProfileProgressOff(private val viewModel: ProfileViewModel) {
    /**
     * Closes the settings sheet; the delete-account confirmation stays.
     */
    suspend fun run() {
        viewModel.sessionDeps.repository.setEditing(false)
    }
}
