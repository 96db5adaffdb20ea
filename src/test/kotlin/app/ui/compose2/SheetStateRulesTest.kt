/*
 * Checks ExpandedStateCollector from three starting sheet values, running it once per case inside
 * runBlocking so any sheet change has finished before each assertion.
 */
package app.ui.compose2

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.unit.Density
import app.login.state.CountryListViewState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The country sheet follows the list's visibility; a sheet that is not expanded is left alone. */
class SheetStateRulesTest {
    /**
     * A sheet state built with density 1 and no layout; only its current value is examined.
     */
    private fun sheet(value: ModalBottomSheetValue) = ModalBottomSheetState(value, Density(1f))

    @Test
    fun countrySheetFollowsTheList() = runBlocking {
        val hidden = sheet(ModalBottomSheetValue.Hidden)
        // A visible list opens a hidden sheet fully.
        ExpandedStateCollector(CountryListViewState(isVisible = true), hidden).invoke(this)
        assertEquals(ModalBottomSheetValue.Expanded, hidden.currentValue)

        val expanded = sheet(ModalBottomSheetValue.Expanded)
        ExpandedStateCollector(CountryListViewState(isVisible = false), expanded).invoke(this)
        assertEquals(ModalBottomSheetValue.Hidden, expanded.currentValue)

        val half = sheet(ModalBottomSheetValue.HalfExpanded)
        // HalfExpanded is not Expanded, so a hidden list leaves this sheet as it was.
        ExpandedStateCollector(CountryListViewState(isVisible = false), half).invoke(this)
        assertEquals(ModalBottomSheetValue.HalfExpanded, half.currentValue)
    }
}
