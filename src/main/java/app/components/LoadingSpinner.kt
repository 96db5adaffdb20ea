package app.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.sizes.AppDimens

/** An indeterminate round progress indicator of the given size and stroke width. */
@Composable
fun LoadingSpinner(modifier: Modifier = Modifier, strokeWidth: Dp, size: Dp) {
    CircularProgressIndicator(
        modifier = modifier.size(size),
        color = AppDimens.LocalColors.current.onPrimary,
        strokeWidth = strokeWidth,
    )
}
