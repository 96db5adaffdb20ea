/*
 * Suspends until search.loadInitial returns; its exceptions reach the caller.
 */
package app.transcripts

class LoadTranscriptsJob(private val viewModel: TranscriptsViewModel) {
    suspend fun run() {
        viewModel.search.loadInitial()
    }
}
