package app.transcripts

import kotlinx.coroutines.CoroutineScope
import transcript.Data

/**
 * Action class for selecting all transcript items.
 * This class encapsulates the logic for selecting all items in the transcript list.
 *
 * @property owner The TranscriptsViewModel instance
 */
class SelectAllItems(private val owner: TranscriptsViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Any state that is not Data, such as before loading, is left unchanged, so selecting
     * all does nothing then.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val store = owner.store
        val currentState = store.state.value as? Data
        if (currentState != null) {
            val allSelected = currentState.transcripts.map { it.withSelected(true) }
            // The list and the state are replaced in a single write, so observers never see a
            // partially selected list.
            store.state.value = currentState.copy(transcripts = allSelected)
        }
    }
}
