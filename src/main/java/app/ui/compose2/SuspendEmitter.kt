package app.ui.compose2

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ModalBottomSheetState

/** Coroutine body that hides the given bottom sheet. */
class SuspendEmitter(
    private val stateHolder: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs in the caller's coroutine; the scope argument goes unused.
        stateHolder.hide()
    }
}
