/*
 * Maps each progress callback of the text-to-speech engine onto a state in the shared flow, each
 * tagged with the utterance id. Because a StateFlow keeps only its latest value, a slow collector
 * can miss intermediate spoken ranges.
 */
package speech

import android.speech.tts.UtteranceProgressListener
import app.speech.model.FailedState
import app.speech.model.Finished
import app.speech.model.Paused
import app.speech.model.SpeechRequest
import app.speech.model.SpeechState
import app.speech.model.Utterance
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Reports the progress of [request]'s utterance into [state]: paused listening when it starts,
 * each spoken range, then finished, stopped or failed.
 */
class SpeechUtteranceListener(
    private val state: MutableStateFlow<SpeechState>,
    private val request: SpeechRequest,
) : UtteranceProgressListener() {

    override fun onStart(utteranceId: String) {
        state.value = Paused(utteranceId)
    }

    override fun onRangeStart(utteranceId: String, start: Int, end: Int, frame: Int) {
        // start and end are the character offsets about to be spoken; frame is dropped.
        state.value = Utterance(utteranceId, start, end)
    }

    override fun onDone(utteranceId: String) {
        state.value = Finished(utteranceId, false)
    }

    override fun onStop(utteranceId: String, interrupted: Boolean) {
        // Every stop is reported as Finished with true, whether or not it was interrupted; a
        // natural end uses false.
        state.value = Finished(utteranceId, true)
    }

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String) {
        // This error callback carries no error code, so the failure holds null.
        state.value = FailedState(utteranceId, null)
    }
}
