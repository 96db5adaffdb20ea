package app.ui3

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends only for as long as stateHolder.show() does; adds nothing else.
 */
suspend fun AwaitStateCoroutine(stateHolder: ModalBottomSheetState) {
    stateHolder.show()
}
