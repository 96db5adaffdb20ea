/*
 * Hides the given bottom sheet, suspending until the hide animation finishes.
 */
package app.ui3

import androidx.compose.material.ModalBottomSheetState

internal class CollapseSheetAction(
    private val sheetState: ModalBottomSheetState,
) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
