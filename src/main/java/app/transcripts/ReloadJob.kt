package app.transcripts

/**
 * Suspends until sync.enableSaving returns. Its exceptions reach the launcher.
 */
class ReloadJob(private val viewModel: TranscriptsViewModel) {
    suspend fun run() {
        viewModel.sync.enableSaving()
    }
}
