package app.profile.tasks

import app.profile.ProfileViewModel

class RefreshTask(
    private val viewModel: ProfileViewModel,
) {
    suspend fun run() {
        // The handler uses this as the fallback for any unmatched case index.
        viewModel.settings.refreshState()
    }
}
