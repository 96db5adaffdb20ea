package app.transcripts

/**
 * Suspends until search.connect returns. Its exceptions reach the launcher.
 */
class ConnectJob(private val viewModel: TranscriptsViewModel) {
    suspend fun run() {
        viewModel.search.connect()
    }
}
