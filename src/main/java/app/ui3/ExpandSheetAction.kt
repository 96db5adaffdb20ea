/*
 * Matches the sheet to the settings voice-picker flag. When the picker is visible, the sheet is
 * shown. Otherwise the sheet is hidden only if it is currently Expanded, so a half-expanded or
 * hidden sheet stays as it is.
 */
package app.ui3

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import app.viewstate.SettingsViewState

internal class ExpandSheetAction(
    private val host: SettingsViewState,
    private val sheetState: ModalBottomSheetState,
) {
    suspend operator fun invoke() {
        when {
            host.isVoicePickerVisible -> {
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
