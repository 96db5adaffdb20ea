package app.transcripts

import Lc.E_2
import android.content.Intent
import analytics.events.TranscriptViewedEvent
import h.c_2
import me.ava.android.ui.transcript.TranscriptActivity
import transcript.TranscriptItemViewState
import viewmodel2.ActivityHost

class OpenTranscriptActivity(
    private val originalMsg: TranscriptsViewModel,
    private val context: ActivityHost,
    private val launcher: c_2<Intent>,
    private val msg2: TranscriptItemViewState
) : suspend (E_2) -> Unit {
    override suspend fun invoke(scope: E_2) {
        val transcriptId = msg2.id
        // The view event is tracked before the intent is built and launched.
        originalMsg.analytics.tracker.track(TranscriptViewedEvent)
        val intent =
            Intent(
                context,
                TranscriptActivity::class.java
            ).apply {
                // The id travels as an Intent extra under this key, so the key must stay in step
                // with whatever reads it.
                putExtra(
                    "KEY_TRANSCRIPT_ID",
                    transcriptId
                )
            }
        launcher.a(intent)
    }
}
