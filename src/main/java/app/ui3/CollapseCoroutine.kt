/*
 * Shows the sheet when isModalVisible is true, and otherwise hides it only if its current value is
 * Expanded.
 */
package app.ui3

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import ui.state.AccuracyViewState

suspend inline fun collapseCoroutine(repository: AccuracyViewState, state: ModalBottomSheetState) {
    if (repository.isModalVisible) state.show()
    else if (state.currentValue == ModalBottomSheetValue.Expanded) state.hide()
}
