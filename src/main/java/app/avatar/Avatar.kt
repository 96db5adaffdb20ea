package app.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.isSystemInDarkTheme
import app.sizes.AppDimens
import app.viewstate.ParticipantViewState

/**
 * A participant's round avatar: the initial on the participant's name background colour (the
 * dark or light one with the system theme); an empty participant shows a plain circle.
 */
@Composable
fun Avatar(modifier: Modifier = Modifier, speaker: ParticipantViewState) {
    val dark = isSystemInDarkTheme()
    val background = (if (dark) speaker.darkNameColorBg else speaker.lightNameColorBg)
        ?: AppDimens.LocalColors.current.speakerGroupBackground
    val textColor = (if (dark) speaker.darkNameColor else speaker.lightNameColor)
        ?: AppDimens.LocalColors.current.text
    Box(modifier.clip(CircleShape).background(background), contentAlignment = Alignment.Center) {
        Text(text = speaker.initial, color = textColor, style = AppDimens.LocalTypography.current.labelLarge)
    }
}
