package app.transcripts

/**
 * Counterpart of StopRecordingJob. It passes true to setRecording.
 */
class StartRecordingJob(private val viewModel: TranscriptsViewModel) {
    suspend fun run() {
        viewModel.events.recorder.setRecording(true)
    }
}
