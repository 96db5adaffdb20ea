/*
 * Draws a circular, optionally blurred shadow into a DrawScope; each instance is itself a function
 * of DrawScope, so it can be passed as a draw lambda.
 */
package app.sizes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import android.graphics.BlurMaskFilter

public class BlurShadowDrawer(
    public val blurRadius: Dp,
    public val offsetX: Dp,
    public val offsetY: Dp,
    public val shadowColor: Color
) : (DrawScope) -> Unit {

    override fun invoke(p1: DrawScope) {
        val canvas = p1.drawContext.canvas
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        // A zero radius skips the mask filter, so the circle is drawn with sharp edges.
        if (blurRadius != 0.dp) {
            frameworkPaint.maskFilter = BlurMaskFilter(with(p1) { blurRadius.toPx() }, BlurMaskFilter.Blur.NORMAL)
        }
        frameworkPaint.color = shadowColor.toArgb()

        // The centre is the draw area's midpoint shifted by the offsets; for example, a width of
        // 100 px with offsetX 4 px at density 1 gives x = 54.
        val densityOffsetX = p1.size.width / 2.0f + with(p1) { offsetX.toPx() }
        val densityOffsetY = p1.size.height / 2.0f + with(p1) { offsetY.toPx() }
        val center = Offset(densityOffsetX, densityOffsetY)

        // The radius is half the width, so the height does not change the circle's size.
        canvas.drawCircle(
            center,
            p1.size.width / 2,
            paint
        )
    }
}
