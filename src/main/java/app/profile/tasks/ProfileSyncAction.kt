/*
 * Opens the delete-account confirmation and carries the profile's primary text into its state.
 */
package app.profile.tasks

import app.profile.ProfileViewModel
import profilestate.ConfirmState

class ProfileSyncAction(
    private val viewModel: ProfileViewModel,
) {
    suspend fun run() {
        // Shows the delete-account confirmation.
        viewModel.status.value = ConfirmState(true, viewModel.profile.value.primaryText)
    }
}
