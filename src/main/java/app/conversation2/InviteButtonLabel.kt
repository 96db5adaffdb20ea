package app.conversation2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.sizes.AppDimens
import me.ava.android.R

/**
 * Label shown inside the invite button.
 *
 * @param showInvite Selects which of the two invite labels is shown
 */
@Composable
fun RowScope.InviteButtonLabel(showInvite: Boolean) {
    // Showing the invite selects the secondary label; otherwise the primary label is used.
    val inviteText =
        stringResource(
            id = if (showInvite) R.string.invite_button_secondary else R.string.invite_button_primary,
        )

    // The onPrimary color is used so the label contrasts with the button behind it.
    val invitationColor = AppDimens.LocalColors.current.onPrimary

    Text(
        text = inviteText,
        color = invitationColor,
        style = AppDimens.LocalTypography.current.labelLarge,
    )
}
