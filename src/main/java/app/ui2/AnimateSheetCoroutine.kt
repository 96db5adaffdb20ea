/*
 * Suspends while moving a modal bottom sheet to match the view state's visibility flag.
 */
package app.ui2

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import app.viewstate.TranscriptPermissionViewState

suspend fun animateSheetCoroutine (sheetContent:TranscriptPermissionViewState,sheetState: ModalBottomSheetState) {
    // When not visible, the sheet is hidden only from Expanded, so a half-expanded sheet stays.
    if(sheetContent.isModalVisible) sheetState.show()
    else if (sheetState.currentValue == ModalBottomSheetValue.Expanded) sheetState.hide()
}
