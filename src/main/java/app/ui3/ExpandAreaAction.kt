/*
 * Matches the sheet to the speakers modal flag. When the flag is set, the sheet is shown.
 * Otherwise the sheet is hidden only if it is fully Expanded, so a half-expanded or already hidden
 * sheet is left alone.
 */
package app.ui3

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import ui.state.SpeakersViewState

internal class ExpandAreaAction(
    private val viewState: SpeakersViewState,
    private val sheetState: ModalBottomSheetState,
) {
    suspend operator fun invoke() {
        when {
            viewState.isModalVisible -> {
                sheetState.show()
            }
            else -> {
                when (sheetState.currentValue) {
                    ModalBottomSheetValue.Expanded -> sheetState.hide()
                    else -> Unit
                }
            }
        }

    }
}
