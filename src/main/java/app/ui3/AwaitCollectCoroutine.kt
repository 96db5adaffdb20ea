/*
 * Suspends until the given bottom sheet's hide() returns; adds nothing else.
 */
package app.ui3

import androidx.compose.material.ModalBottomSheetState

suspend fun AwaitCollectCoroutine(stateHolder: ModalBottomSheetState) {
    stateHolder.hide()
}
