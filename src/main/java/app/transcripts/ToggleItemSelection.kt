package app.transcripts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import transcript.Data
import transcript.TranscriptItemViewState

/**
 * Flips the selection of the transcript item whose id matches [msg].
 */
class ToggleItemSelection(
    private val owner: TranscriptsViewModel,
    private val msg: TranscriptItemViewState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = selectionLock.withLock {
        val store = owner.store
        val currentState = store.state.value as? Data
        if (currentState != null) {
            // Items are matched by id, so every item sharing msg's id flips, and an unknown id
            // writes back an unchanged list.
            val updatedTranscripts = currentState.transcripts.map { item ->
                if (item.id == msg.id) item.withSelected(!item.isSelected) else item
            }
            // Only Data is updated; other states ignore the toggle.
            store.state.value = currentState.copy(transcripts = updatedTranscripts)
        }
    }

    private companion object {
        val selectionLock = Mutex()
    }
}
