package app.profile.tasks

import app.profile.ProfileViewModel
import profilestate.ConfirmState

class ProfileLoadingOff(private val viewModel: ProfileViewModel) {
    /**
     * Hides the delete-account confirmation; the settings sheet stays.
     */
    suspend fun run() {
        viewModel.status.value = ConfirmState(false)
    }
}
