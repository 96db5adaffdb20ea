package app.transcripts

import app.search.LoadItemsLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Action class that loads the next page of the list in a coroutine.
 */
class AwaitLoadAction(private val owner: TranscriptsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is unused; this only forwards to the page loader.
        LoadItemsLambda(owner.search)()
    }
}
