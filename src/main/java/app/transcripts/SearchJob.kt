/*
 * Writes the raw query into the state, then under a shared lock either reuses the loaded items for
 * an unchanged trimmed query or cancels the previous filter coroutine and starts a new one.
 */
package app.transcripts

import app.search.FilterItemsLambda
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import transcript.Data

class SearchJob(private val viewModel: TranscriptsViewModel, private val searchQuery: String) {
    suspend fun run() {
        val search = viewModel.search
        val stateHolder = search.state
        // A state that is not Data is replaced by a fresh Data.
        val current = stateHolder.state.value as? Data ?: Data()
        stateHolder.state.value = current.copy(searchQuery = searchQuery)
        queryLock.withLock {
            // Comparison is on the trimmed text, so "cats " after "cats" counts as unchanged.
            if (searchQuery.trim() == search.currentQuery) {
                // Same query as before: show the results already loaded for it
                stateHolder.setItems(search.items)
            } else {
                val query = searchQuery.trim()
                search.currentQuery = query
                val latest = stateHolder.state.value as? Data ?: Data()
                stateHolder.state.value = latest.copy(isSearchLoading = true)
                search.searchJob?.cancel()
                search.searchJob = search.scope.launch {
                    FilterItemsLambda(search, query)()
                }
            }
        }
    }

    private companion object {
        /**
         * Kept in the companion, so one lock serializes every SearchJob across all view models.
         */
        val queryLock = Mutex()
    }
}
