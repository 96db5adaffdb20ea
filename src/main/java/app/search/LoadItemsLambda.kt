package app.search

import app.mapping.toItemViewState
import transcript.LoadedState

class LoadItemsLambda(
    private val viewModel: SearchViewModel
) {
    suspend operator fun invoke() {
        // Requests the page after the last loaded one, using its nextKey.
        viewModel.repository.getPage(viewModel.result.nextKey)
            .onSuccess { result ->
                viewModel.result = result
                val items = result.items
                viewModel.items = items

                // Any non-loaded state restarts from an empty LoadedState, so appending begins
                // from nothing.
                val previous = (viewModel.state.stateFlow.value as? LoadedState) ?: LoadedState()
                val newItems = items.map { toItemViewState(it, viewModel.state.context) }
                val updated = previous.copy(
                    transcripts = previous.transcripts + newItems,
                    isSearchLoading = false,
                    isSavePermissionGranted = viewModel.state.searchLoading,
                )
                viewModel.state.state.value = updated

                viewModel.state.setPageState(false, result.hasMore())
            }
            .onFailure { error ->
                viewModel.items = emptyList()
                // Failure clears items but leaves the shown state unchanged.
                error.printStackTrace()
            }
    }
}
