package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.core.SettingsComposables
import app.sizes.AppDimens
import app.viewstate.AudioInputViewState
import me.ava.android.R

/** The settings sheet's audio inputs: the selected one in the primary colour; a tap chooses one. */
@Composable
fun AudioInputSheet(selected: AudioInputViewState?, inputs: List<AudioInputViewState>, onSelected: (AudioInputViewState) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(AppDimens.LocalDimens.current.L)) {
        SettingsComposables.SectionTitle(stringResource(R.string.settings_audio_input))
        inputs.forEach { SheetChoice(it.name, it == selected) { onSelected(it) } }
    }
}

/** One choice of a settings sheet's list. */
@Composable
internal fun SheetChoice(text: String, selected: Boolean, onClick: () -> Unit) {
    val colors = AppDimens.LocalColors.current
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(AppDimens.LocalDimens.current.S), color = if (selected) colors.primary else colors.primaryText)
}
