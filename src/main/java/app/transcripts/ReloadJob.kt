package app.transcripts

/**
 * Suspends until sync.beginSearch returns. Its exceptions reach the launcher.
 */
class ReloadJob(private val viewModel: TranscriptsViewModel) {
    suspend fun run() {
        viewModel.sync.beginSearch()
    }
}
