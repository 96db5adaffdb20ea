package app.ui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A thumb that follows [scrollState]: its height is the visible share of the content and its top
 * the scrolled share, inside the track less [topPadding] and [bottomPadding]. Nothing is drawn
 * while the content fits.
 */
@Composable
fun VerticalScrollbar(scrollState: ScrollState, modifier: Modifier, topPadding: Dp, bottomPadding: Dp, color: Color) {
    Canvas(modifier) {
        val max = scrollState.maxValue
        if (max <= 0 || max == Int.MAX_VALUE) return@Canvas
        val top = topPadding.toPx()
        val track = size.height - top - bottomPadding.toPx()
        val viewport = scrollState.viewportSize.toFloat()
        val thumb = track * viewport / (viewport + max)
        val offset = (track - thumb) * scrollState.value / max
        drawRect(color, Offset(0f, top + offset), Size(size.width, thumb))
    }
}
