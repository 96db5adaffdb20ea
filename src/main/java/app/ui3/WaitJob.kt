package app.ui3

import U.r1_2
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that just calls state.c(); the given scope is not used.
 */
internal class WaitJob(val state: r1_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.c()
    }
}
