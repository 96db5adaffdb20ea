package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.sizes.AppDimens

/** The frame of a full screen: the theme's background, inside the system bars. */
object AppScaffold {
    @Composable
    fun Screen(content: @Composable () -> Unit) {
        Box(Modifier.fillMaxSize().background(AppDimens.LocalColors.current.background).systemBarsPadding()) { content() }
    }
}
