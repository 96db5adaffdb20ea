package app.transcripts

/**
 * Suspends for as long as sync.observeStatus keeps running.
 */
class ObserveJob(private val viewModel: TranscriptsViewModel) {
    suspend fun run() {
        viewModel.sync.observeStatus()
    }
}
