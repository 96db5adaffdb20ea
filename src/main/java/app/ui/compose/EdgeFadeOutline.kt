/*
 * Builds a clip rectangle that overhangs the layout by ScrollDefaults.edgeFadeSize dp at both ends
 * of one axis: vertically for type 0, horizontally for any other value.
 */
package app.ui.compose

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

internal class EdgeFadeOutline(private val type: Int) : Shape{
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // At density 2, the 30 dp default becomes 60 px of overhang per side.
        var fadeLength = with(density) { ScrollDefaults.edgeFadeSize.dp.toPx() }
        return when(type){
            0-> Outline.Rectangle(Rect(0f, 0 - fadeLength, size.width, size.height + fadeLength))
            else -> Outline.Rectangle(Rect(0 - fadeLength, 0f,size.width + fadeLength, size.height))
        }
    }
}
