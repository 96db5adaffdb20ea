package app.transcripts

/**
 * Suspends for as long as sync.syncEnabled keeps running.
 */
class ObserveJob(private val viewModel: TranscriptsViewModel) {
    suspend fun run() {
        viewModel.sync.syncEnabled()
    }
}
