/*
 * Forwards the name and UpdateRequest unchanged to the view model's nameSaver.updateProfile,
 * suspending until it returns.
 */
package app.profile.tasks

import app.profile.ProfileViewModel
import app.profile.UpdateRequest

class SaveNameTask(
    private val viewModel: ProfileViewModel,
    private val name: String,
    private val request: UpdateRequest,
) {
    suspend fun run() {
        viewModel.nameSaver.updateProfile(name, request)
    }
}
