/*
 * Shows a clickable row with a text label and the launcher icon, and the label switches between
 * the retry string and the app name depending on expanded. Every tap goes to one BannerClickAction
 * that holds the expanded flag and all four callbacks.
 */
package app.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.sizes.AppColors
import app.sizes.AppDimens

@Composable
fun BannerContent(expanded: Boolean, onConfirm: () -> Unit, onCancel: () -> Unit, onRetry: () -> Unit, onSelect: (Int) -> Unit) {
    // Keyed on all five inputs, so a new action is built whenever expanded or any callback
    // changes, and the row never keeps an old handler.
    val onClick = remember(expanded, onConfirm, onCancel, onRetry, onSelect) {
        BannerClickAction(expanded, onConfirm, onCancel, onRetry, onSelect)
    }
    Row(
        modifier = Modifier.clickable(onClick = onClick).padding(AppDimens.LocalSize.current.spacing),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.LocalSize.current.spacing),
        verticalAlignment = r0.b_2.o
    ) {
        val text = if (expanded) stringResource(R.string.retry) else stringResource(R.string.app_name)
        Text(text, color = y0.v_2.e, style = AppDimens.LocalTypography.current.bodyText)
        Icon(painterResource(R.mipmap.ic_launcher), contentDescription = null, tint = AppColors.iconTint)
    }
}
