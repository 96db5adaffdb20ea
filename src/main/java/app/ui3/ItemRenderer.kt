/*
 * Renders one list row whose form depends on variant. Variant 0 casts the item to
 * ApiDomainViewState and shows its name and URL in the domain's own color. Any other variant casts
 * the item to AccountStatus and shows a localized label. In both forms isCurrent selects a
 * stronger style. Passing an item of the wrong type makes the cast throw a ClassCastException.
 */
package app.ui3

import account3.AccountStatus
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.graphics.Color
import app.sizes.AppDimens
import app.viewstate.ApiDomainViewState

internal class ItemRenderer(val variant: Int) : @Composable (Any, Boolean) -> Unit
{
    @Composable
    override fun invoke(
        item: Any,
        isCurrent: Boolean
    ) {
        when (variant) {
            0 -> {
                val domain = item as ApiDomainViewState
                // For example, a name of "Main" and a url of "x" give "Main: x".
                val text = domain.name + ": " + domain.url
                val style = if (isCurrent) {
                    AppDimens.LocalTypography.current.labelLarge.copy(textDecoration = TextDecoration.Underline)
                } else {
                    AppDimens.LocalTypography.current.bodySmall
                }
                Text(
                    text = text,
                    color = Color(android.graphics.Color.parseColor("#" + domain.color)),
                    style = style
                )
            }

            else -> {
                val status = item as AccountStatus

                val style = if (isCurrent) {
                    AppDimens.LocalTypography.current.titleMedium
                } else {
                    AppDimens.LocalTypography.current.titleSmall
                }

                // The first status shows no label.
                if (status.ordinal != 0) {
                    // Ordinals 1 to 5 each map to their own string resource, and any higher
                    // ordinal throws NoWhenBranchMatchedException.
                    val textRes = when (status.ordinal) {
                        1 -> 2131951934
                        2 -> 2131951938
                        3 -> 2131951937
                        4 -> 2131951936
                        5 -> 2131951935
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val chipText = stringResource(textRes)
                    // The font size, weight and family are copied out of the chosen style and also
                    // passed explicitly. Explicit Text parameters take precedence over the same
                    // fields in style.
                    val fontSize = style.fontSize
                    // The current status is drawn in the accent color, and every other status in
                    // the secondary color.
                    val textColor = if (isCurrent) {
                        AppDimens.LocalColors.current.accent
                    } else {
                        AppDimens.LocalColors.current.secondary
                    }
                    Text(
                        text = chipText, color = textColor, fontSize = fontSize, fontWeight = style.fontWeight,
                        fontFamily = style.fontFamily, style = style
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Two shared instances, one per row kind, so callers pass a ready-made lambda.
         */
        @JvmField
        val domainRow = ItemRenderer(0)

        @JvmField
        val statusRow = ItemRenderer(1)
    }
}
