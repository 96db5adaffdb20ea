/*
 * Opens the transcript screen for one list item. It records a viewed event through the view
 * model's analytics, builds an Intent for TranscriptActivity that carries the item's id, and hands
 * that Intent to the result launcher.
 */
package app.transcripts

import kotlinx.coroutines.CoroutineScope
import android.content.Intent
import analytics.events.TranscriptViewedEvent
import androidx.activity.result.ActivityResultLauncher
import me.ava.android.ui.transcript.TranscriptActivity
import transcript.TranscriptItemViewState
import viewmodel2.ActivityHost

class OpenTranscriptActivity(
    private val originalMsg: TranscriptsViewModel,
    private val context: ActivityHost,
    private val launcher: ActivityResultLauncher<Intent>,
    private val msg2: TranscriptItemViewState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val transcriptId = msg2.id
        // The event is tracked before the Intent is built, so it is already recorded if launching
        // then throws.
        originalMsg.analytics.trackEvent(TranscriptViewedEvent.INSTANCE)
        val intent =
            Intent(
                context,
                TranscriptActivity::class.java
            ).apply {
                // The id goes under the literal key "KEY_TRANSCRIPT_ID", and any reader of this
                // Intent must use that exact string.
                putExtra(
                    "KEY_TRANSCRIPT_ID",
                    transcriptId
                )
            }
        launcher.launch(intent)
    }
}
