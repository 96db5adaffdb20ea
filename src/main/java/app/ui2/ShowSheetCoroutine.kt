package app.ui2

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until the sheet finishes showing.
 */
suspend fun showSheetCoroutine (sheetState: ModalBottomSheetState) {
    sheetState.show()
}
