package app.profile.tasks

import app.profile.ProfileViewModel

class ToggleLoadingTask(
    private val viewModel: ProfileViewModel,
) {
    suspend fun run() {
        // Always sets loading to true; it never reads or flips the current value.
        viewModel.loading.state.setLoading(true)
    }
}
