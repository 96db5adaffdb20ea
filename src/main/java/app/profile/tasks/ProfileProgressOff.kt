package app.profile.tasks

class ProfileProgressOff(private val viewModel: ProfileViewModel) {
    /**
     * Clears only the progress flag; the name store's loading flag stays.
     */
    suspend fun run() {
        viewModel.progress.flag.set(false)
    }
}
