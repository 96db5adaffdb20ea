package app.conversation2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.sizes.AppDimens

/**
 * Callable only inside AnimatedContent content. The count shows as its plain decimal string, with
 * a minus sign when negative, padded by the theme's 24 dp (XL) on each side, in the text's own
 * colour.
 */
@Composable fun AnimatedContentScope.AnimatedCounterText(counterState: Int) {
    Text(text = counterState.toString(), modifier = Modifier.padding(horizontal = AppDimens.LocalDimens.current.XL), style = AppDimens.LocalTypography.current.bodyLarge, color = Color.Unspecified)
}
