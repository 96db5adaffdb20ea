package app.transcripts

import kotlinx.coroutines.CoroutineScope
import transcript.Data

/**
 * Action class for toggling the edit mode of the transcript list.
 * Leaving edit mode clears the selection of every item.
 *
 * @property owner The TranscriptsViewModel instance
 */
class ToggleAllItems(private val owner: TranscriptsViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val store = owner.store
        val currentState = store.state.value as? Data
        if (currentState != null) {
            // The new editing flag is always the inverse of the current one.
            val isSelecting = !currentState.isEditing
            // Entering edit mode keeps existing selections; only leaving it clears every item.
            val updatedItems = currentState.transcripts.map { item ->
                if (!isSelecting) item.withSelected(false) else item
            }
            // Items and flag are written together, so no emitted state has edit mode off with
            // items still selected.
            store.state.value = currentState.copy(transcripts = updatedItems, isEditing = isSelecting)
        }
    }
}
