/*
 * Loads the page after the view model's stored cursor and appends its transcripts to the shown
 * Data state, so the list grows by one page per call.
 */
package app.search

import app.mapping.toItemViewState
import app.serialization2.Transcript
import transcript.Data

class LoadItemsLambda(
    private val viewModel: SearchViewModel
) {
    suspend operator fun invoke() {
        // orEmpty turns a null nextIndex into the empty cursor, which the other calls use for the
        // first page.
        viewModel.repository.fetchWithRetry(viewModel.result.nextIndex.orEmpty(), SearchViewModel.PAGE_SIZE, refresh = false)
            .onSuccess { result ->
                viewModel.result = result
                val items = result.items.filterIsInstance<Transcript>()
                // items holds only this page, while the shown transcripts keep every page loaded
                // so far.
                viewModel.items = items

                // If the state holds anything other than Data, a fresh Data is the base and
                // earlier rows are not kept.
                val previous = (viewModel.state.stateFlow.value as? Data) ?: Data()
                val newItems = items.map { it.toItemViewState(viewModel.state.context) }
                val updated = previous.copy(
                    transcripts = previous.transcripts + newItems,
                    isSearchLoading = false,
                    isSavePermissionGranted = viewModel.state.isSaveEnabled,
                )
                viewModel.state.state.value = updated

                viewModel.state.setPageState(false, result.hasMore)
            }
            .onFailure { error ->
                // Failure keeps the loaded items and the shown state.
                error.printStackTrace()
            }
    }
}
