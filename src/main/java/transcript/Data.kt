/*
 * Loaded state of the transcript screen. Every field has a default, so Data() is the blank base
 * that TranscriptStateHolder copies from.
 */
package transcript

import viewstate.PageState

data class Data(
    val searchQuery: String = "",
    val transcripts: List<TranscriptItemViewState> = emptyList(),
    val isSearchLoading: Boolean = false,
    val isSavePermissionGranted: Boolean = false,
    val page: PageState = PageState.Default,
    val isEditing: Boolean = false,
    val isDeleteModalVisible: Boolean = false,
    val isLongLoadingVisible: Boolean = false
) : TranscriptState()
