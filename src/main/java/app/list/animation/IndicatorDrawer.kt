/*
 * Draws one frame of a showcase overlay: a dimming layer over the whole canvas with an oval hole
 * around the highlighted target, an optional arrow that grows with an animation, and an optional
 * text box. Each call reads the current values of the shared states and animatables and keeps
 * nothing between frames. The hole uses originState and sizeState. The arrow uses the message's
 * arrow settings with progressAnimation and alphaAnimation. The text box is placed from the
 * positions entry at countState's index. This code only reads the animation values and never
 * starts them.
 */
package app.list.animation

import android.graphics.PathMeasure
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import kotlin.math.atan2
import showcase.ShowcaseArrow
import showcase.ShowcaseMsg
import showcase.TextPosition

/**
 * Implements Function1<DrawScope, Unit>, so an instance can be passed anywhere a draw lambda is
 * expected. selected switches the overlay between black and white, and showLabel together with a
 * positive count turns the arrow on.
 */
class IndicatorDrawer(
    val selected: Boolean,
    val showLabel: Boolean,
    val color: Color,
    val positions: PlaceableMap,
    val originState: State<Offset>,
    val sizeState: State<Size>,
    val itemState: MutableState<ShowcaseMsg?>,
    val countState: MutableIntState,
    val densityProvider: BoxWithConstraintsScope,
    val progressAnimation: Animatable<Float, AnimationVector1D>,
    val alphaAnimation: Animatable<Float, AnimationVector1D>,
    val textLayoutParams: TextMeasurer,
    val density: Density,
    val textAlphaAnimation: Animatable<Float, AnimationVector1D>,
    val textOpacityAnimation: Animatable<Float, AnimationVector1D>
) : Function1<DrawScope, Unit> {

    override fun invoke(p1: DrawScope) {
        // rectPath is only another name for the DrawScope; every draw call and dp-to-px conversion
        // below goes through it.
        val rectPath = p1
        val rectangle = Path()

        // Define the rectangular path
        rectangle.moveTo(0f, 0f)
        rectangle.lineTo(rectPath.size.width, 0f)
        rectangle.lineTo(
            rectPath.size.width,
            rectPath.size.height
        )
        rectangle.lineTo(0f, rectPath.size.height)
        rectangle.close()

        // Define the circular hole
        val circle = Path().apply {
            // A 360-degree arc over the target's bounding rect is a full ellipse, and a circle
            // only when the target is square. For example, origin (100, 200) and size 80×40 give
            // an ellipse spanning x 100–180 and y 200–240.
            addArc(
                Rect(
                    originState.value.x,
                    originState.value.y,
                    originState.value.x + sizeState.value.width,
                    originState.value.y + sizeState.value.height
                ),
                0f,
                360f
            )
        }

        // Combine the rectangular path and circular path
        val clipPath = Path()
        // Difference removes the oval from the full-canvas rectangle, so the target shows through
        // undimmed while everything else is covered.
        val combineSuccess =
            clipPath.op(rectangle, circle, PathOperation.Difference)
        // op returns false when the operation fails; throwing here means a partial overlay is
        // never drawn.
        if (!combineSuccess) {
            throw IllegalArgumentException(
                "Path.combine() failed.  This may be due an invalid path; in particular, check for NaN values."
            )
        }

        // Draw the combined path on the canvas
        rectPath.drawPath(
            path = clipPath,
            color = if (selected) Color.Black else Color.White,
            alpha = 0.8f
        )

        // False when there is no message, no arrow, or hasHead is null.
        val hasHead = itemState.value?.arrow?.hasHead == true

        // Index 0 never gets an arrow, and further below its text is placed at the canvas's
        // vertical middle instead of near a target.
        if (countState.intValue > 0 && showLabel) {
            val arrowPath = Path()
            // A null curved flag counts as straight. Straight arrows run from a fixed pixel offset
            // outside the target toward its edge, and end at a different point when a head is
            // drawn.
            if (itemState.value?.arrow?.curved != true) {
                when (itemState.value?.arrow?.direction) {
                    // A vertical line at the target's horizontal centre, from 50px above its top
                    // edge to the edge itself, or to 18dp above it when headed.
                    ShowcaseArrow.AtTop -> {
                        arrowPath.moveTo(
                            originState.value.x
                                    + (sizeState.value.width / 2),
                            originState.value.y
                                    - 50
                        )
                        arrowPath.lineTo(
                            originState.value.x
                                    + (sizeState.value.width / 2),
                            when {
                                hasHead -> originState.value.y - with(rectPath) { 18.dp.toPx() }
                                else -> originState.value.y
                            }
                        )
                    }

                    // Starts 250px below the target's bottom edge and runs up to that edge,
                    // stopping 60px short when headed.
                    ShowcaseArrow.AtBottom -> {
                        arrowPath.moveTo(
                            originState.value.x
                                    + (sizeState.value.width / 2),
                            originState.value.y
                                    + (sizeState.value.height + 250)
                        )
                        arrowPath.lineTo(
                            originState.value.x
                                    + (sizeState.value.width / 2),
                            when {
                                hasHead -> originState.value.y + sizeState.value.height + 60
                                else -> originState.value.y + sizeState.value.height
                            }
                        )
                    }

                    // A horizontal line at the target's vertical centre, from 50px beyond its
                    // right edge back toward that edge, ending 30px out when headed.
                    ShowcaseArrow.AtLeft -> {
                        arrowPath.moveTo(
                            originState.value.x
                                    + sizeState.value.width
                                    + 50,
                            originState.value.y
                                    + (sizeState.value.height / 2)
                        )
                        arrowPath.lineTo(
                            when {
                                hasHead -> originState.value.x + sizeState.value.width + 30
                                else -> originState.value.x + sizeState.value.width
                            },
                            originState.value.y + (sizeState.value.height / 2)
                        )
                    }

                    // Mirrors AtLeft on the target's left edge.
                    ShowcaseArrow.AtRight -> {
                        arrowPath.moveTo(
                            originState.value.x
                                    - 50,
                            originState.value.y
                                    + (sizeState.value.height / 2)
                        )
                        arrowPath.lineTo(
                            when {
                                hasHead -> originState.value.x - 30
                                else -> originState.value.x
                            },
                            originState.value.y + (sizeState.value.height / 2)
                        )
                    }

                    // With no direction, arrowPath stays empty, so its measured length is 0 and
                    // the stroke below draws nothing.
                    null -> {

                    }
                }
            } else {
                // The curve starts at the horizontal centre of the constraints box, 50px below the
                // target. It bends through a control point at canvas centre, level with the
                // target's bottom, and ends level with the target's top, beside the target.
                arrowPath.moveTo(
                    with(rectPath) { (densityProvider.maxWidth / 2).toPx() },
                    originState.value.y + sizeState.value.height + 50,
                )
                arrowPath.quadraticBezierTo(
                    rectPath.size.width / 2,
                    originState.value.y + sizeState.value.height + 0,
                    if (originState.value.x + sizeState.value.width + 80 > rectPath.size.width) {
                        // This branch is taken when ending 80px past the target's right side would
                        // leave the canvas. For example, with a canvas 1080 wide, target x 950 and
                        // width 100, 950+100+80=1130 > 1080, so the curve ends at x 870.
                        originState.value.x - 80
                    } else {
                        originState.value.x + sizeState.value.width + 50
                    },
                    originState.value.y
                )
            }

            // Part of the arrow that is already revealed by the animation
            val dstPath = Path()
            // PathMeasure needs an android.graphics.Path, hence asAndroidPath. forceClosed false
            // keeps the open line from gaining a closing segment.
            val pm = PathMeasure()
            pm.setPath(arrowPath.asAndroidPath(), false)
            // Copies the first progress fraction of the arrow into dstPath; progress 0.5 on a
            // 300px path takes 0–150px. startWithMoveTo true makes the copied piece begin with its
            // own moveTo.
            pm.getSegment(
                0f,
                pm.length * progressAnimation.value,
                dstPath.asAndroidPath(),
                true
            )

            val position = FloatArray(2)
            val tangent = FloatArray(2)
            // The position at the reveal point is the current tip of the arrow, where the head is
            // placed; it is Offset.Unspecified if getPosTan fails.
            val pointCurrent = if (pm.getPosTan(
                    pm.length * progressAnimation.value,
                    position,
                    tangent
                )
            ) {
                Offset(position[0], position[1])
            } else {
                Offset.Unspecified
            }

            // The same query again, this time reading the tangent array, which sets the head's
            // rotation.
            val tangentCurrent = if (pm.getPosTan(
                    pm.length * progressAnimation.value,
                    position,
                    tangent
                )
            ) {
                Offset(tangent[0], tangent[1])
            } else {
                Offset.Unspecified
            }

            rectPath.drawPath(
                path = dstPath,
                color = color,
                style = Stroke(width = with(rectPath) { 5.dp.toPx() }, cap = StrokeCap.Round)
            )

            // The head sits at the reveal point, so it travels along the line as the line grows,
            // and it fades with alphaAnimation.
            if (itemState.value?.arrow?.hasHead == true) {
                val headX = pointCurrent.x
                val headY = pointCurrent.y
                // Turn the head along the direction of the path (radians to degrees)
                val angle = -atan2(tangentCurrent.x, tangentCurrent.y) * 57.295776f - 180f
                // The triangle is built pointing up around (headX, headY) and the canvas is
                // rotated about that same point, so the angle alone sets its direction.
                rectPath.rotate(degrees = angle, pivot = Offset(headX, headY)) {
                    val head = Path()
                    // The tip is 15px above the pivot and the base is 20px below it and 30px wide.
                    head.moveTo(headX, headY - 15f)
                    head.lineTo(headX - 15f, headY + 20f)
                    head.lineTo(headX + 15f, headY + 20f)
                    head.close()
                    drawPath(
                        path = head,
                        color = color,
                        alpha = alphaAnimation.value
                    )
                }
            }
        }

        // Text is drawn whenever a message exists, whatever showLabel and the count are.
        val message = itemState.value
        if (message != null) {
            // Width is capped at the box's maximum width minus 90px, and a minimum of 0 lets short
            // text stay narrow. Visible overflow still renders text that runs past the
            // constraints.
            val text = textLayoutParams.measure(
                text = message.text,
                style = message.textStyle,
                overflow = TextOverflow.Visible,
                constraints = Constraints(0, densityProvider.constraints.maxWidth - 90)
            )
            // align is the text's top y.
            val align = if (countState.intValue == 0) {
                rectPath.size.height / 2
            } else {
                val targetY = positions.offsetAt(countState.intValue).y
                val targetHeight = positions.sizeAt(countState.intValue).height
                when (message.position) {
                    // BOTTOM puts the text's top 50dp below the target's top y.
                    TextPosition.BOTTOM -> {
                        with(density) { 50.dp.toPx() } + targetY
                    }

                    TextPosition.MIDDLE -> {
                        // MIDDLE puts the text 230px below the target's bottom edge.
                        targetY + targetHeight + 230
                    }

                    // TOP puts the text 50dp above the target and falls back to MIDDLE's spot if
                    // that would be above the canvas. For example, targetY 100 at density 2.75
                    // gives 100−137.5 < 0, so y becomes 100 + height + 230.
                    TextPosition.TOP -> {
                        (targetY - with(density) { 50.dp.toPx() })
                            .let { pos -> if (pos < 0f) targetY + targetHeight + 230 else pos }
                    }
                }
            }
            val halfWidth = rectPath.size.width / 2
            val textWidth = text.size.width
            // align2 works out the text's left x, paired with align at the end. Index 0 centres
            // the text on the canvas.
            val align2 = when (countState.intValue) {
                0 -> halfWidth - textWidth / 2
                else -> {
                    val targetX = positions.offsetAt(countState.intValue).x
                    val targetWidth = positions.sizeAt(countState.intValue).width
                    (targetWidth / 2 + targetX)
                        .let {
                            // When the target's centre is left of the canvas middle, the text is
                            // centred on it, unless that would start before x 0; then the text is
                            // aligned with the target's left edge. For example, centre 60 and text
                            // width 200 give −40, so x = targetX.
                            if (it < halfWidth) {
                                (it - textWidth / 2)
                                    .let { pos -> if (pos < 0f) targetX else pos }
                            } else {
                                when {
                                    it == halfWidth -> {
                                        it - textWidth / 2
                                    }

                                    // In the right half, centred text that would cross the right
                                    // edge is instead right-aligned with the target. For example,
                                    // canvas 1080, centre 1000 and text 300 give 1150 > 1080, so x
                                    // = targetX + targetWidth − 300.
                                    it + textWidth / 2 >
                                            rectPath.size.width -> {
                                        targetX + targetWidth - textWidth
                                    }

                                    else -> {
                                        it - textWidth / 2
                                    }
                                }
                            }
                        }
                }
            }.let { Offset(it, align) }
            // Background box with an 18px margin around the text
            val drawOffset = Offset(
                align2.x - 18,
                align2.y - 18
            )
            // The size is widened by twice the 18px offset on each axis and converted to a float
            // Size for the rect calls.
            val bitmapSize = IntSize(
                text.size.width + 36,
                text.size.height + 36
            ).toSize()
            // A zero corner radius draws a plain rect and any other radius draws a rounded one. A
            // null background falls back to transparent, so only the text shows.
            if (message.cornerRadius == 0.dp) {
                rectPath.drawRect(
                    color = message.backgroundColor ?: Color.Transparent,
                    topLeft = drawOffset,
                    size = bitmapSize,
                    alpha = textAlphaAnimation.value
                )
            } else {
                rectPath.drawRoundRect(
                    color = message.backgroundColor ?: Color.Transparent,
                    topLeft = drawOffset,
                    size = bitmapSize,
                    cornerRadius = CornerRadius(
                        message.cornerRadius.value,
                        message.cornerRadius.value
                    ),
                    alpha = textAlphaAnimation.value
                )
            }
            // The text fades with textOpacityAnimation and the box with textAlphaAnimation, so the
            // two can be animated separately.
            rectPath.drawText(
                textLayoutResult = text,
                topLeft = align2,
                alpha = textOpacityAnimation.value
            )
        }
    }
}
