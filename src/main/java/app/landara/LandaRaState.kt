/*
 * Holds the Boosted Words UI state in a state flow, where each update copies the current value
 * with one field replaced.
 */
package app.landara

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import viewstate.BoostedWordsUiState

/**
 * Specific viewstate for Boosted Words feature
 */
class LandaRaState {
    private val _state = MutableStateFlow(BoostedWordsUiState())
    /**
     * Read-only view for observers, changed only through the two update methods below.
     */
    val state: StateFlow<BoostedWordsUiState> = _state.asStateFlow()

    fun updateIsCcEnabled(isCcEnabled: Boolean) {
        _state.value = _state.value.copy(isCcEnabled = isCcEnabled)
    }

    fun updateLandaRa(landaRa: List<String>) {
        _state.value = _state.value.copy(landaRa = landaRa)
    }
}
