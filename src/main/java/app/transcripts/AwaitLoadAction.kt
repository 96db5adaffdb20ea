package app.transcripts

import kotlinx.coroutines.CoroutineScope

/**
 * Action class that runs the view model's loader call in a coroutine.
 */
class AwaitLoadAction(private val owner: TranscriptsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is unused; this only forwards to the loader.
        owner.loader.awaitLoad()
    }
}
