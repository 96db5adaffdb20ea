package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.components.LoadingSpinner
import app.core.SettingsComposables
import app.sizes.AppDimens
import app.viewstate.TranscriptPermissionViewState

/** Composables the screens share. */
object CommonComposables {
    /** A full-width button with [text]; while [inProgress] it shows a spinner and takes no clicks. */
    @JvmStatic
    @Composable
    fun PrimaryButton(modifier: Modifier, text: String, onClick: () -> Unit, inProgress: Boolean) {
        Button(onClick, modifier.fillMaxWidth(), enabled = !inProgress) {
            if (inProgress) LoadingSpinner(strokeWidth = AppDimens.LocalDimens.current.IndicatorStroke, size = AppDimens.LocalDimens.current.IconSize)
            else Text(text)
        }
    }

    /** The transcript's recent messages in [state], each under its speaker's name. */
    @JvmStatic
    @Composable
    fun ExpandableSection(state: TranscriptPermissionViewState) {
        Column(Modifier.fillMaxWidth().padding(AppDimens.LocalDimens.current.L)) {
            for (message in state.messages) {
                Text(message.userName, color = AppDimens.LocalColors.current.secondary, style = AppDimens.LocalTypography.current.captionSmall)
                SettingsComposables.BodyText(message.message)
            }
        }
    }
}
