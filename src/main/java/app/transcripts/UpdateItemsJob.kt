package app.transcripts

/**
 * Passes the untyped list unchanged to events.updateItems.
 */
class UpdateItemsJob(private val viewModel: TranscriptsViewModel, private val items: List<*>) {
    suspend fun run() {
        viewModel.events.updateItems(items)
    }
}
