/*
 * Suspends while hiding the bottom sheet, with the same effect as pendingActionCoroutine.
 */
package app.ui3

import androidx.compose.material.ModalBottomSheetState

suspend inline fun reloadCoroutine(repository: ModalBottomSheetState) {
    repository.hide()
}
