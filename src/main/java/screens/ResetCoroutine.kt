package screens

import androidx.compose.material.ModalBottomSheetState

/**
 * Same body as initCoroutine; only reloadCoroutine shows the sheet instead.
 */
suspend fun ModalBottomSheetState.resetCoroutine() {
    hide()
}
