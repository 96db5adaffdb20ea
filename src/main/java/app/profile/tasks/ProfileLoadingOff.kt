package app.profile.tasks

class ProfileLoadingOff(private val viewModel: ProfileViewModel) {
    /**
     * Clears only the name store's loading flag, not the progress flag.
     */
    suspend fun run() {
        viewModel.nameStore.loading.set(false)
    }
}
