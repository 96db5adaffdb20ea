package app.transcripts

/**
 * Counterpart of StopRecordingJob. It shows the delete dialog.
 */
class StartRecordingJob(private val viewModel: TranscriptsViewModel) {
    suspend fun run() {
        viewModel.store.setDeleteModalVisible(true)
    }
}
