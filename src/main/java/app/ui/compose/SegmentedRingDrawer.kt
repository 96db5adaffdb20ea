/*
 * Draw callback that paints a track over the longer side of the drawing area and then a filled
 * segment on it. The offset sweep1 is clampFraction of (total − count) / total, scaled by that
 * length. sweep2 is filled / count of the remaining length, mirrored in right-to-left layout. With
 * sweep1 50 and length 200, 150 remains, and filled 2 of count 5 gives sweep2 60, so the fill runs
 * from 60 to 110. In right-to-left layout sweep2 becomes 90 and the fill runs from 90 to 140.
 */
package app.ui.compose

import app.ui.account.AbstractStructuredDecoder

public class SegmentedRingDrawer(
    public val total: Int,
    public val count: Int,
    public val startFraction: Float,
    public val endFraction: Float,
    public val filled: Int,
    public val colors: RingColors,
    public val inverted: Boolean
) : Function1<A0.g_2, Unit> {
    override fun invoke(p1: A0.g_2): Unit {
        val ltr =
            p1.layoutDirection == o1.k_2.Ltr

        val width = x0.f_2.d(
            p1.o0().t()
        )

        val height = x0.f_2.b(
            p1.o0().t()
        )

        // the track runs along the longer side
        val d1 = height > width
        val arcDiameter = if (d1) height else width
        val strokeWidth = if (d1) width else height

        val startAngle = (total - count).toFloat() / total
        val sweep1 = AbstractStructuredDecoder.clampFraction(
            startAngle,
            startFraction,
            endFraction
        ) * arcDiameter
        val remaining = arcDiameter - sweep1
        var sweep2 = filled.toFloat() / count * remaining

        val l1 = strokeWidth / 2
        if (!ltr) {
            sweep2 = remaining - sweep2
        }
        val a1 = sweep2 + sweep1

        // The track spans the full length from 0 and is drawn before the fill. inverted switches
        // both calls between the primary and the secondary color pair.
        RangeSliderKt.drawTrack(
            d1,
            l1,
            p1,
            strokeWidth,
            if (inverted) colors.primaryTrack else colors.secondaryTrack,
            0.0f,
            arcDiameter
        )

        RangeSliderKt.drawTrack(
            d1,
            l1,
            p1,
            strokeWidth,
            if (inverted) colors.primaryFill else colors.secondaryFill,
            sweep2,
            a1
        )
    }
}
