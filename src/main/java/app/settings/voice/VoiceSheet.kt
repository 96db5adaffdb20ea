/*
 * Shows a section title and then one choice row per text-to-speech voice, inside a full-width
 * column padded by the theme's L size. It marks the row equal to the chosen voice.
 */
package app.settings.voice

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.core.SettingsComposables
import editor.ProfileEditorSheet
import app.sizes.AppDimens
import app.viewstate.VoiceViewState
import me.ava.android.R

/** The settings sheet's text-to-speech voices: the chosen one in the primary colour; a tap chooses one. */
@Composable
fun VoiceSheet(voice: VoiceViewState?, voices: List<VoiceViewState>, onVoice: (VoiceViewState) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(AppDimens.LocalDimens.current.L)) {
        SettingsComposables.SectionTitle(stringResource(R.string.settings_voice))
        // A null voice marks no row, and an empty list leaves only the title. A tap only calls
        // onVoice; the marked row moves only when the caller recomposes with a new voice.
        voices.forEach { ProfileEditorSheet.Choice(it.name, it == voice) { onVoice(it) } }
    }
}
