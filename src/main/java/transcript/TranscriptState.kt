package transcript

/**
 * State of the transcripts list: nothing loaded yet, no transcripts, loaded [Data] or [Error].
 */
sealed class TranscriptState {
    object Idle : TranscriptState()

    object Empty : TranscriptState()
}
