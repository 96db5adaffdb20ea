/*
 * Shows the given bottom sheet, suspending until it has been shown.
 */
package app.ui3

import androidx.compose.material.ModalBottomSheetState

internal class ShowSheetAction(
    private val sheetState: ModalBottomSheetState,
) {
    suspend operator fun invoke() {
        sheetState.show()
    }
}
