/*
 * Composable sheet content that shows the audio input picker for kind 0 and the voice picker for
 * any other kind, both fed from one settings state.
 */
package app.conversation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.settings.AudioInputSheet
import app.settings.voice.VoiceSheet
import app.viewstate.SettingsViewState

class SheetContentLambda(
    val state: SettingsViewState,
    val renderer: (Any?) -> Unit,
    val kind: Int,
) {
    /** [scope] is the sheet content's receiver, which neither kind reads. */
    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                val selectedAudioInput = state.selectedAudioInput
                // Keyed on renderer, the wrapper survives recomposition and is rebuilt only when
                // renderer changes.
                val onAudioInputSelected = remember(renderer) { MapCallback(renderer, 3) }
                AudioInputSheet(selectedAudioInput, state.availableAudioInputs, onAudioInputSelected)
            }
            else -> VoiceSheet(state.voice, state.availableVoices, renderer)
        }
    }
}
