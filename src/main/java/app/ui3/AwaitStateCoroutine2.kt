package app.ui3

import androidx.compose.material.ModalBottomSheetState

/**
 * Same body as AwaitStateCoroutine: suspends only on stateHolder.show().
 */
suspend fun AwaitStateCoroutine2(stateHolder: ModalBottomSheetState) {
    stateHolder.show()
}
