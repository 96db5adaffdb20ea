/*
 * Hides the sheet and then runs onHidden; if hiding is cancelled, onHidden never runs.
 */
package app.ui3

import androidx.compose.material.ModalBottomSheetState

internal class DismissSheetAction(
    private val sheetState: ModalBottomSheetState,
    private val onHidden: () -> Unit
) {
    suspend operator fun invoke() {
        sheetState.hide()
        onHidden()
    }
}
