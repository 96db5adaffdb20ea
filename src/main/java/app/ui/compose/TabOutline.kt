/*
 * Builds a tab outline from the constructor's width and height, ignoring the given size: a
 * rectangle rounded with 100 px corner radii, plus a triangular point of hillWidth centered on the
 * bottom edge whose tip lies hillHeight below it.
 */
package app.ui.compose

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class TabOutline(private val width:Float,private val height:Float, private val hillWidth:Float, private val hillHeight : Float) : Shape{
    override fun createOutline(size:Size, layoutDirection : LayoutDirection, density : Density) : Outline{
        var path = Path()
        val mountain = Path().apply {
            addRoundRect(RoundRect(0f,0f,width,height, CornerRadius(100f, 100f), CornerRadius(100f, 100f), CornerRadius(100f, 100f), CornerRadius(100f, 100f)))
            val hillLeft = width/2-hillWidth/2
            val hillRight = hillLeft+hillWidth
            moveTo(hillLeft,height)
            // For example, with width 200 and hillWidth 40, the triangle spans x 80 to 120 with
            // its tip at x 100.
            lineTo((hillLeft+hillRight)/2,height+hillHeight)
            lineTo(hillRight,height)
        }
        path.addPath(mountain)
        path.addPath(mountain)
        return Outline.Generic(path = path)
    }
}
