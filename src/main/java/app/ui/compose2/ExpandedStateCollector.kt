package app.ui.compose2

import app.login.state.CountryListViewState
import components.ModalSheetState
import components.ModalSheetValue
import kotlinx.coroutines.CoroutineScope

class ExpandedStateCollector(
        val countryListState: CountryListViewState,
        val sheetState: ModalSheetState
) : suspend (CoroutineScope) -> Unit {
    /**
     * Show when the list is visible. Otherwise hide only if the sheet is expanded, so a hidden
     * sheet is left alone.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (countryListState.isVisible) {
            sheetState.show()
        } else if (sheetState.currentValue == ModalSheetValue.Expanded) {
            sheetState.hide()
        }
    }
}
