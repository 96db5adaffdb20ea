package app.ui2

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until the sheet finishes hiding. It never shows the sheet.
 */
suspend fun showSheetCoroutine (sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
