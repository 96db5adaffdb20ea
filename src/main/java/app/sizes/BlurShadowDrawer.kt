package app.sizes

import app.drawing.DrawScope
import app.functions.Action1
import app.geometry.SizeUtils
import app.graphics.AndroidPaints
import app.graphics.Color
import app.rendering.ContentRendererC
import app.units.Dp
import app.units.dp
import android.graphics.BlurMaskFilter

public class BlurShadowDrawer(
    public val blurRadius: Dp,
    public val offsetX: Dp,
    public val offsetY: Dp,
    public val shadowColor: Color
) : Action1<DrawScope, Unit> {

    override fun invoke(p1: DrawScope) {
        val canvas = p1.drawContext.canvas
        val paint = AndroidPaints.newPaint()
        val frameworkPaint = paint.nativePaint
        // A zero radius leaves the paint without a blur mask, so the circle has a hard edge.
        if (blurRadius != 0.dp) {
            frameworkPaint.maskFilter = BlurMaskFilter(p1.toPx(blurRadius), BlurMaskFilter.Blur.NORMAL)
        }
        frameworkPaint.color = AndroidPaints.toArgb(shadowColor)

        // The centre is the draw area's centre shifted by the offsets. For example, a 100 px wide
        // area with offsetX of 4 px gives x = 54.
        val densityOffsetX = SizeUtils.width(p1.size) / 2.0f + p1.toPx(offsetX)
        val densityOffsetY = SizeUtils.height(p1.size) / 2.0f + p1.toPx(offsetY)
        val center = ContentRendererC.offset(densityOffsetX, densityOffsetY)

        // The radius is half the width, so the circle spans the width whatever the height.
        canvas.drawCircle(
            SizeUtils.width(p1.size) / 2,
            center,
            paint
        )
    }
}
