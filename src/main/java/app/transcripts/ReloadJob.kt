package app.transcripts

/**
 * Suspends until sync.refresh returns. Its exceptions reach the launcher.
 */
class ReloadJob(private val viewModel: TranscriptsViewModel) {
    suspend fun run() {
        viewModel.sync.refresh()
    }
}
