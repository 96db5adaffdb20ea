package screens

import androidx.compose.material.ModalBottomSheetState

/**
 * Hides the sheet, as resetCoroutine does, so the two behave identically.
 */
suspend fun ModalBottomSheetState.initCoroutine() {
    hide()
}
