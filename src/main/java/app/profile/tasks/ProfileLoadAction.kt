package app.profile.tasks

import app.profile.ProfileViewModel

class ProfileLoadAction(
    private val viewModel: ProfileViewModel
) {
    suspend fun run() {
        // Removes the account's photo and clears the avatar; runs in whatever coroutine context calls it.
        viewModel.avatarUploader.resetAvatar()
    }
}
