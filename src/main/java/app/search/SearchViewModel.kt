/*
 * Holds the current transcripts, the last fetched Page and its cursor, which the lambdas and the
 * delete use case read and write. Each load copies the page into result and items and pushes them
 * to the state holder, or resets both and shows an error. search and fetchAll cancel and clear
 * searchJob first.
 */
package app.search

import analytics.UserRepository
import app.language.Page
import app.serialization2.Transcript
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import transcript.TranscriptStateHolder

class SearchViewModel(
    val state: TranscriptStateHolder,
    val repository: UserRepository,
    val scope: CoroutineScope,
) {
    var currentQuery: String? = null
    var items: List<Transcript> = emptyList()
    /**
     * The nextIndex of this Page is the cursor that LoadItemsLambda continues from.
     */
    var result = Page()

    var searchJob: Job? = null
    var loadJob: Job? = null

    suspend fun loadInitial() {
        currentQuery = null
        state.reset()
        // When the repository already holds transcripts, a refreshed fetch is applied first, and
        // the non-refresh fetch after it overwrites that result.
        if (repository.transcripts.isNotEmpty()) {
            handleResult(repository.fetchWithRetry("", PAGE_SIZE, refresh = true))
        }

        handleResult(repository.fetchWithRetry("", PAGE_SIZE, refresh = false))
    }

    suspend fun search() {
        searchJob?.cancel()
        searchJob = null
        state.setPageLoading(true)
        currentQuery = null
        handleResult(repository.fetchWithRetry("", PAGE_SIZE, refresh = false))
        state.setPageLoading(false)
    }

    suspend fun fetchAll() {
        searchJob?.cancel()
        searchJob = null
        repository.fetchWithRetry("", PAGE_SIZE, refresh = true)
            .onSuccess { page ->
                this@SearchViewModel.result = page
                this@SearchViewModel.items = page.items.filterIsInstance<Transcript>()
                state.setPageState(false, page.hasMore)
                state.setItems(items)
            }
            .onFailure { error ->
                this@SearchViewModel.result = Page()
                this@SearchViewModel.items = emptyList()
                state.showError(error.localizedMessage ?: "Unexpected error")
            }
    }

    /**
     * Shared by loadInitial and search. On failure, result becomes an empty Page and items an
     * empty list, and the error text falls back to a fixed message when the throwable has none.
     */
    private fun handleResult(result: Result<Page>) {
        result
            .onSuccess { page ->
                this@SearchViewModel.result = page
                this@SearchViewModel.items = page.items.filterIsInstance<Transcript>()
                state.setItems(items)
                state.setPageState(false, page.hasMore)
            }
            .onFailure { error ->
                this@SearchViewModel.result = Page()
                this@SearchViewModel.items = emptyList()
                state.showError(error.localizedMessage ?: "Unexpected error")
            }
    }

    companion object {
        /** Transcripts asked for in one page. */
        const val PAGE_SIZE = 20
    }
}
