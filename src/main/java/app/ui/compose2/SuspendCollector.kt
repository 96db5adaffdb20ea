package app.ui.compose2

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ModalBottomSheetState

/** Coroutine body that shows the given bottom sheet. */
class SuspendCollector(
    private val stateHolder: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs in the caller's coroutine; the scope argument goes unused.
        stateHolder.show()
    }
}
