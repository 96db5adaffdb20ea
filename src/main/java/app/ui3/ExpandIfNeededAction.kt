/*
 * Matches the sheet to the request-scribe modal flag in the accuracy settings. When the flag is
 * set, the sheet is shown. Otherwise the sheet is hidden only from the Expanded state, and any
 * other state is left unchanged.
 */
package app.ui3

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import ui.state.AccuracyViewState

internal class ExpandIfNeededAction(
    private val settings: AccuracyViewState,
    private val sheetState: ModalBottomSheetState,
) {
    suspend operator fun invoke() {
        when {
            settings.isRequestScribeModalVisible -> sheetState.show()
            else -> {
                when (sheetState.currentValue) {
                    ModalBottomSheetValue.Expanded -> sheetState.hide()
                    else -> Unit
                }
            }
        }
    }
}
