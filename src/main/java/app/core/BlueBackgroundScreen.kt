package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.sizes.AppDimens

/** A full screen on the theme's primary (blue) colour, laying [content] out in a column. */
@Composable
fun BlueBackgroundScreen(content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.fillMaxSize().background(AppDimens.LocalColors.current.primary), content = content)
}
