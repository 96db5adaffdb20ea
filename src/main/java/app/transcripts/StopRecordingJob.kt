package app.transcripts

/**
 * Counterpart of StartRecordingJob. It passes false to setRecording.
 */
class StopRecordingJob(private val viewModel: TranscriptsViewModel) {
    suspend fun run() {
        viewModel.events.recorder.setRecording(false)
    }
}
