package app.conversation2

import androidx.compose.runtime.Composer
import app.settings.AudioInputSheet
import app.settings.voice.VoiceSheet
import app.viewstate.SettingsViewState

/**
 * Kind 0 renders the audio input sheet; any other kind renders the voice sheet.
 */
class SheetContentLambda(
    val state: SettingsViewState,
    val renderer: (Any?) -> Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        when (kind) {
            // Skips the body when the changed flags report no new arguments and the composer
            // allows skipping.
            0 -> if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val selectedAudioInput = state.selectedAudioInput
                composer.startReplaceGroup(-1473112800)
                // The wrapper is cached in the composition and rebuilt only when renderer changes
                // or nothing was remembered yet.
                val invalid = composer.changed(renderer)
                var onSelected = composer.rememberedValue()
                if (invalid || onSelected == Composer.Empty) {
                    onSelected = MapCallback(renderer, 3)
                    composer.updateRememberedValue(onSelected)
                }
                @Suppress("UNCHECKED_CAST")
                val onAudioInputSelected = onSelected as (Any?) -> Any?
                composer.endReplaceGroup()
                AudioInputSheet(selectedAudioInput, state.availableAudioInputs, onAudioInputSelected, composer, 0)
            }
            else -> if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                VoiceSheet(state.voice, state.availableVoices, renderer, composer, 0)
            }
        }
        return Unit
    }
}
