package app.transcripts

import transcript.TranscriptItemViewState

/**
 * Deletes the selected transcripts of the untyped list (searchAll), then reloads the list.
 */
class UpdateItemsJob(private val viewModel: TranscriptsViewModel, private val items: List<*>) {
    suspend fun run() {
        viewModel.searchAll.searchAll(items.filterIsInstance<TranscriptItemViewState>())
    }
}
