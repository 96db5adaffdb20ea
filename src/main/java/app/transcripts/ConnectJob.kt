package app.transcripts

/**
 * Suspends until search.search returns. Its exceptions reach the launcher.
 */
class ConnectJob(private val viewModel: TranscriptsViewModel) {
    suspend fun run() {
        viewModel.search.search()
    }
}
