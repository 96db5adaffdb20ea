/*
 * Flags page loading, cancels the previous load and starts loadInitial in search.scope without
 * awaiting it.
 */
package app.transcripts

import kotlinx.coroutines.launch

class RestartSyncJob(private val viewModel: TranscriptsViewModel) {
    suspend fun run() {
        val search = viewModel.search
        search.state.setPageLoading(true)
        search.loadJob?.cancel()
        search.loadJob = search.scope.launch {
            search.loadInitial()
        }
    }
}
