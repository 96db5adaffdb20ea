/*
 * Shows a section title and then one choice row per audio input, inside a full-width column padded
 * by the theme's L size. It marks the row equal to the selected input, and a tap hands that input
 * to the callback.
 */
package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.core.SettingsComposables
import editor.ProfileEditorSheet
import app.sizes.AppDimens
import app.viewstate.AudioInputViewState
import me.ava.android.R

/** The settings sheet's audio inputs: the selected one in the primary colour; a tap chooses one. */
@Composable
fun AudioInputSheet(selected: AudioInputViewState?, inputs: List<AudioInputViewState>, onSelected: (AudioInputViewState) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(AppDimens.LocalDimens.current.L)) {
        SettingsComposables.SectionTitle(stringResource(R.string.settings_audio_input))
        // A row is marked by equality with selected, so a null selected marks no row and an empty
        // list shows only the title. A tap doesn't change the marking itself; it only changes when
        // the caller passes a new selected.
        inputs.forEach { ProfileEditorSheet.Choice(it.name, it == selected) { onSelected(it) } }
    }
}
