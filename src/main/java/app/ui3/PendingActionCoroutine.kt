/*
 * Hides the given bottom sheet, suspending until the hide call returns.
 */
package app.ui3

import androidx.compose.material.ModalBottomSheetState

suspend inline fun pendingActionCoroutine(repository: ModalBottomSheetState) {
    repository.hide()
}
