package app.conversation2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.sizes.AppDimens
import app.sizes.AppSize
import app.sizes.Typography

/**
 * Callable only inside AnimatedContent content. The count shows as its plain decimal string, with
 * a minus sign when negative.
 */
@Composable fun AnimatedContentScope.AnimatedCounterText(counterState: Int) {
    Text(text = counterState.toString(), modifier = Modifier.padding(horizontal = AppDimens.current.conversationTextInputMinHeight), style = Typography.current.bodyLarge, color = AppSize.current.none)
}
