/*
 * Deletes the selected transcripts concurrently in the given scope while a long-loading indicator
 * is shown, then hides it and reloads the first page through the view model's loadInitial.
 */
package app.search

import analytics.AnalyticsTracker
import analytics.UserRepository
import analytics.events.DeleteTranscriptEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import transcript.TranscriptItemViewState
import transcript.TranscriptStateHolder

/**
 * Loops selectedItems and deletes each, then reloads the list
 */
class SearchAllUseCase(
    private val uiState: TranscriptStateHolder,
    private val sourceRepository: UserRepository,
    private val loader: SearchViewModel,
    private val events: AnalyticsTracker,
    private val scope: CoroutineScope,
) {
    suspend fun searchAll(selectedItems: List<TranscriptItemViewState>) {
        uiState.setLongLoadingVisible(true)

        // isAll is true when every passed item is selected, including for an empty list, and only
        // this flag goes to the analytics event.
        val isAll = selectedItems.all { p -> p.isSelected }
        events.trackEvent(DeleteTranscriptEvent(isAll))

        // Fetch and delete each selected item in parallel, then wait for all of them
        selectedItems.filter { p -> p.isSelected }
            .map { item ->
                scope.async {
                    // The second argument to getTranscript is true here, and Result.map runs
                    // delete only when this fetch succeeded.
                    val result = sourceRepository.getTranscript(item.id, true)
                    result.map { sourceRepository.delete(it) }
                }
            }
            .also { it.awaitAll() }

        uiState.setLongLoadingVisible(false)
        loader.loadInitial()
    }
}
