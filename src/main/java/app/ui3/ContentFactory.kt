/*
 * Draws one of three fixed pieces of content chosen by variant. Sizes, text styles and colors are
 * read from the AppDimens composition locals at composition time, so each piece follows whatever
 * values those locals currently provide. The companion object holds one shared instance per
 * variant, so callers pass a ready-made lambda instead of building a new one.
 */
package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.sizes.AppDimens

internal class ContentFactory(val variant: Int) : @Composable (Any) -> Unit
{
    @Composable
    override fun invoke(scope: Any) {
        // Any variant other than 0 or 1 falls through to the icon branch, so 2 is just one of many
        // values that reach it.
        when (variant) {
            0 -> {
                Image(
                    modifier = Modifier.size(AppDimens.LocalDimens.current.ImageSize),
                    painter = painterResource(2131231111),
                    contentDescription = stringResource(android.R.string.ok)
                )
            }

            1 -> {
                Text(
                    modifier = Modifier.fillMaxWidth().padding(bottom = AppDimens.LocalDimens.current.IconSize),
                    text = stringResource(2131952643),
                    style = AppDimens.LocalTypography.current.bodyMedium,
                    color = AppDimens.LocalColors.current.secondary,
                    textAlign = TextAlign.Center
                )
            }

            else -> {
                Icon(
                    modifier = Modifier.size(AppDimens.LocalDimens.current.IconSize),
                    painter = painterResource(2131231035),
                    contentDescription = null,
                    tint = AppDimens.LocalColors.current.iconTint
                )
            }
        }
    }

    companion object {
        @JvmField
        val okImage = ContentFactory(0)

        @JvmField
        val infoText = ContentFactory(1)

        @JvmField
        val statusIcon = ContentFactory(2)
    }
}
