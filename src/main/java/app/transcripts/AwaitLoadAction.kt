package app.transcripts

import Lc.E_2

/**
 * Action class that runs the view model's loader call in a coroutine.
 */
class AwaitLoadAction(private val owner: TranscriptsViewModel) : suspend (E_2) -> Unit {
    override suspend fun invoke(scope: E_2) {
        // The scope argument is unused; this only forwards to the loader.
        owner.loader.awaitLoad()
    }
}
