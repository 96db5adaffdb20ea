package app.ui.host

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import app.sizes.AppDimens

/** Hosts a piece of screen content on the theme's sheet background. */
object ComposeHost {
    @Composable
    fun Content(content: @Composable () -> Unit) {
        Surface(color = AppDimens.LocalColors.current.sheetBackground, content = content)
    }
}
