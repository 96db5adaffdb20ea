/*
 * A suspending callback that shows the modal sheet while the country list is visible and otherwise
 * hides it if it is expanded.
 */
package app.ui.compose2

import app.login.state.CountryListViewState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import kotlinx.coroutines.CoroutineScope

class ExpandedStateCollector(
        val countryListState: CountryListViewState,
        val sheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (countryListState.isVisible) {
            sheetState.show()
        } else if (sheetState.currentValue == ModalBottomSheetValue.Expanded) {
            // A sheet that is already hidden or half expanded is left as it is.
            sheetState.hide()
        }
    }
}
