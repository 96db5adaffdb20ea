/*
 * Shows the sheet when isScribeDetailModalVisible is true. Otherwise it hides the sheet only when
 * its current value is Expanded, and any other value is left as it is.
 */
package app.ui3

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import ui.state.AccuracyViewState

suspend fun expandStateCoroutine(state: AccuracyViewState, repository: ModalBottomSheetState) {
    if (state.isScribeDetailModalVisible) {
        repository.show()
    } else if (repository.currentValue == ModalBottomSheetValue.Expanded) {
        repository.hide()
    }
}
