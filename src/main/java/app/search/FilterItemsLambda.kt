/*
 * Filters the transcripts of a freshly fetched first page by a text query and pushes the matches
 * into the view model and its state holder, or clears the items and shows an error when the fetch
 * fails.
 */
package app.search

import app.serialization2.Transcript

class FilterItemsLambda(
    private val viewModel: SearchViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        // The request always uses the empty cursor with refresh, so at most PAGE_SIZE (20) items
        // are searched, and the Result is mapped before success and failure are handled.
        viewModel.repository.fetchWithRetry("", SearchViewModel.PAGE_SIZE, refresh = true)
            .map { result ->
                // Matches the query against the title or any bloc's transcript
                result.items.filterIsInstance<Transcript>().filter { item ->
                    (item.customTitle ?: item._title).contains(query, ignoreCase = true) ||
                            item.blocs.any {
                                it.transcript?.contains(query, ignoreCase = true) == true
                            }
                }
            }
            .onSuccess { filteredItems ->
                viewModel.items = filteredItems
                viewModel.state.setItems(filteredItems)
                viewModel.state.setPageState(false, false)
            }
            .onFailure { error ->
                viewModel.items = emptyList()
                viewModel.state.showError(error.localizedMessage ?: "Unexpected error")
            }
    }
}
