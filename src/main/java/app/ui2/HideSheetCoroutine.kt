/*
 * Suspends until the given modal bottom sheet finishes hiding.
 */
package app.ui2

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSheetCoroutine (sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
