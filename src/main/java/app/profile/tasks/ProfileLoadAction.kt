package app.profile.tasks

class ProfileLoadAction(
    private val viewModel: ProfileViewModel
) {
    suspend fun run() {
        // Delegates to the loader and runs in whatever coroutine context calls it.
        viewModel.loader.load()
    }
}
