/*
 * Loads one saved transcript into a state flow, marks it read and maps it to its title, date,
 * time, duration and per-speaker blocks. The loaded transcript is kept so that rename can check
 * the id against it and then update both the repository and the state.
 */
package app.transcript

import analytics.UserRepository
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.mapping.toItemViewState
import app.mapping.toLanguage
import app.serialization2.Transcript
import app.transcript.state.BlocViewState
import app.transcript.state.TranscriptViewState
import kotlinx.coroutines.flow.MutableStateFlow

/** One saved transcript: loads it (and marks it read) and renames it. */
class TranscriptViewModel(
    private val repository: UserRepository,
    application: Application,
) : AndroidViewModel(application) {

    val state = MutableStateFlow(TranscriptViewState())

    /**
     * This is set only by show, so it stays null until a load succeeds.
     */
    private var transcript: Transcript? = null

    /** The loaded transcript comes from the list's cache, or else from the backend. */
    suspend fun load(transcriptId: String) {
        // If the first call fails, the second is tried. A failure of the second is caught again by
        // recoverCatching, so either way getOrNull yields null instead of throwing.
        val transcript = repository.getTranscript(transcriptId, true)
            .recoverCatching { repository.getTranscript(transcriptId, false).getOrThrow() }
            .getOrNull() ?: run {
                // On failure only isLoading is cleared; the earlier state and the stored
                // transcript stay as they were.
                state.value = state.value.copy(isLoading = false)
                return
            }
        // The transcript that markRead returns is what gets stored and shown.
        show(repository.markRead(transcript))
    }

    /** Renames the loaded transcript; nothing happens before it came. */
    suspend fun rename(transcriptId: String, title: String) {
        // A rename for a different id, such as one coming from a stale screen, is ignored.
        val transcript = transcript?.takeIf { it.roomId == transcriptId } ?: return
        repository.updateTitle(transcript, title)
        // The title in state changes only after updateTitle returns, so if that call throws, the
        // state is left untouched.
        state.value = state.value.copy(title = title)
    }

    private fun show(transcript: Transcript) {
        this.transcript = transcript
        val context = getApplication<Application>()
        val item = transcript.toItemViewState(context)
        // The map goes from speaker avaId to a display name. If avaIds repeat, associate keeps the
        // last one.
        val names = transcript.speakers.associate { it.avaId to it.toLanguage(context).displayName }
        // The whole state is replaced rather than copied. Each block shows the speaker's display
        // name, or else its raw speakerId, or else an empty string.
        state.value = TranscriptViewState(
            title = item.title.orEmpty(),
            date = item.date.orEmpty(),
            time = item.time.orEmpty(),
            duration = item.duration.orEmpty(),
            blocs = transcript.blocs.map { BlocViewState(names[it.speakerId] ?: it.speakerId.orEmpty(), it.transcript.orEmpty()) },
            isLoading = false,
        )
    }
}
