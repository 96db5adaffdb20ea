package app.ui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color

/**
 * A horizontal thumb in [color] showing which part of the content [scrollState] scrolls is in
 * view; it fills the width when nothing scrolls.
 */
@Composable
fun ScrollIndicator(scrollState: ScrollState, modifier: Modifier, color: Color) {
    Canvas(modifier) {
        val viewport = scrollState.viewportSize.toFloat()
        val total = viewport + scrollState.maxValue
        val share = if (total > 0f) viewport / total else 1f
        val start = if (total > 0f) scrollState.value / total else 0f
        drawRect(color, Offset(size.width * start, 0f), Size(size.width * share, size.height))
    }
}
