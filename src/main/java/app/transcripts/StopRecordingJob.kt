package app.transcripts

/**
 * Counterpart of StartRecordingJob. It hides the delete dialog.
 */
class StopRecordingJob(private val viewModel: TranscriptsViewModel) {
    suspend fun run() {
        viewModel.store.setDeleteModalVisible(false)
    }
}
