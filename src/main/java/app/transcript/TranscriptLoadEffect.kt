package app.transcript

import kotlinx.coroutines.CoroutineScope
import me.ava.android.ui.transcript.TranscriptActivity

/** The transcript screen's first effect: loads the transcript it shows. */
class TranscriptLoadEffect(
    private val activity: TranscriptActivity,
    private val transcriptId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TranscriptActivity.viewModelOf(activity).load(transcriptId)
    }
}
