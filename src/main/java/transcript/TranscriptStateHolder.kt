/*
 * Keeps the transcript screen's current TranscriptState in one MutableStateFlow, also exposed
 * read-only as stateFlow. Each setter reads the current value, copies it with the changed fields
 * and writes it back. Most setters replace a non-Data state with a fresh Data, while the modal and
 * long-loading setters ignore calls until Data exists. The save flag is kept outside the flow, so
 * setItems can apply it again.
 */
package transcript

import android.content.Context
import cleanup.Resettable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.mapping.toItemViewState
import app.serialization2.Transcript

class TranscriptStateHolder constructor(
    val context: Context
) : Resettable {

  /**
   * Holds the last flag passed to setSaveEnabled. setItems and setSaveEnabled copy it into
   * isSavePermissionGranted.
   */
  var isSaveEnabled: Boolean = false
    private set

  val state: MutableStateFlow<TranscriptState> = MutableStateFlow(TranscriptState.Idle)

  val stateFlow: StateFlow<TranscriptState> = state.asStateFlow()

  /**
   * Only the flow goes back to Idle, and isSaveEnabled keeps its last value.
   */
  override fun reset() {
    state.value = TranscriptState.Idle
  }

  fun setItems(transcripts: List<Transcript>) {
    // Idle, Empty or Error is dropped here and replaced by a default Data.
    val loaded = state.value as? Data ?: Data()
    val items = transcripts.map { it.toItemViewState(context) }
    state.value = loaded.copy(
        transcripts = items,
        isSearchLoading = false,
        isSavePermissionGranted = isSaveEnabled
    )
  }

  fun setDeleteModalVisible(visible: Boolean) {
    // Does nothing before Data exists, so Idle, Empty and Error stay unchanged.
    val loaded = state.value as? Data ?: return
    state.value = loaded.copy(isDeleteModalVisible = visible)
  }

  fun showError(message: String) {
    state.value = Error(message = message)
  }

  fun setPageLoading(isLoading: Boolean) {
    val loaded = state.value as? Data ?: Data()
    state.value = loaded.copy(
        page = loaded.page.copy(
            isFirstLoading = isLoading
        )
    )
  }

  fun setPageState(isEmpty: Boolean, isLoading: Boolean) {
    val loaded = state.value as? Data ?: Data()
    state.value = loaded.copy(
        page = loaded.page.copy(
            isEmpty = isEmpty,
            isLoading = isLoading
        )
    )
  }

  fun setLongLoadingVisible(visible: Boolean) {
    val loaded = state.value as? Data ?: return
    state.value = loaded.copy(isLongLoadingVisible = visible)
  }

  fun setSaveEnabled(isEnabled: Boolean) {
    isSaveEnabled = isEnabled
    state.value = when {
      // Empty stays Empty once saving is enabled. Any other case becomes Data.
      state.value == TranscriptState.Empty && isEnabled -> TranscriptState.Empty
      else -> {
        // Example: from Empty with isEnabled false, the state becomes Data() with
        // isSavePermissionGranted false.
        val loaded = state.value as? Data ?: Data()
        loaded.copy(isSavePermissionGranted = isSaveEnabled)
      }
    }
  }
}
