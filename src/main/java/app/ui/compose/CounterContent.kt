/*
 * Shows an integer as display-size text in the theme's primary color with XL horizontal padding;
 * being an AnimatedContentScope extension, it can only be called where such a receiver is in
 * scope.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.sizes.AppDimens

@Composable
fun AnimatedContentScope.CounterContent(counter:Int) = Text(
    text=counter.toString(),
    modifier=Modifier.padding(horizontal=AppDimens.LocalDimens.current.XL),
    color=AppDimens.LocalColors.current.primary,
    style=AppDimens.LocalTypography.current.displayLarge
)
