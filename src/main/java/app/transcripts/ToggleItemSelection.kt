package app.transcripts

import Lc.E_2
import transcript.LoadedState
import transcript.TranscriptItemViewState

/**
 * Flips the selection of the transcript item whose id matches [msg].
 */
class ToggleItemSelection(
    private val owner: TranscriptsViewModel,
    private val msg: TranscriptItemViewState
) : suspend (E_2) -> Unit {
    override suspend fun invoke(scope: E_2) {
        val store = owner.searchAll.store
        val currentState = store.state.value as? LoadedState
        if (currentState != null) {
            // Items are matched by id, so every item sharing msg's id flips, and an unknown id
            // writes back an unchanged list.
            val updatedTranscripts = currentState.transcripts.map { item ->
                if (item.id == msg.id) item.withSelected(!item.isSelected) else item
            }
            // Only LoadedState is updated; other states ignore the toggle.
            store.mutableState.value = currentState.copy(transcripts = updatedTranscripts)
        }
    }
}
