package app.ui.compose

import app.transcript.TranscriptViewModel
import kotlinx.coroutines.CoroutineScope

/** Renames the transcript [transcriptId] to [title] (the transcript screen's title field). */
class ProfileSaveAction(
    private val viewModel: TranscriptViewModel,
    private val transcriptId: String,
    private val title: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.rename(transcriptId, title)
    }
}
