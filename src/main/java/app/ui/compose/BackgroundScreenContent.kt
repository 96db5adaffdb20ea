/*
 * Renders a start-aligned display-size heading, padded by the theme's XL size horizontally and by
 * topPadding above, then emits rawContent after it, so the enclosing layout decides how the two
 * are arranged.
 */
package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.sizes.AppDimens

@Composable
fun BackgroundScreenContent(topPadding : Dp, text: AnnotatedString, rawContent : @Composable () -> Unit) {
    Text(
        modifier = Modifier.padding(horizontal = AppDimens.LocalDimens.current.XL).padding(top = topPadding),text = text, style = AppDimens.LocalTypography.current.displayLarge, color = AppDimens.LocalColors.current.text, textAlign = TextAlign.Start)
    rawContent()
}
