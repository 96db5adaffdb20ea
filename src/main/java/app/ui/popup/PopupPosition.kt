package app.ui.popup

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.unit.IntOffset

/** Which edge of the popup carries its arrow, pointing at the target. */
enum class ArrowPosition {
    TopCenter,
    BottomCenter,
}

/**
 * Where a tooltip popup goes: its [offset] from the window centre, its arrow's edge, and the
 * target's horizontal centre.
 */
data class PopupPosition(
    val offset: IntOffset = IntOffset.Zero,
    val alignment: ArrowPosition = ArrowPosition.TopCenter,
    val centerX: Float = 0f,
)

/**
 * Places a tooltip over or under the target at [coordinates], on the side with more room in
 * [view]'s visible window frame.
 */
fun computePopupPosition(
    view: View,
    coordinates: LayoutCoordinates?
): PopupPosition {
    // Without coordinates, a default PopupPosition is returned.
    if (coordinates == null) return PopupPosition()
    val rect = Rect()
    view.getWindowVisibleDisplayFrame(rect)
    val bounds = coordinates.boundsInWindow()
    val top = rect.top
    // Distances are measured to the visible frame's edges. With a frame of 0..2000 and bounds
    // 300..400, there are 300 above and 1600 below, so the popup anchors TopCenter. A tie
    // anchors BottomCenter.
    val spaceAbove = bounds.top - top
    val spaceBelow = rect.bottom - bounds.bottom
    val left = bounds.left
    val right = bounds.right
    val centerX = right - (right - left) / 2
    // Bounds 100..300 give a centre of 200; with a frame centre of 540, the offset is -340.
    val offsetX = centerX - rect.centerX()
    return if (spaceAbove < spaceBelow) {
        // The size's height gives the vertical offset: positive for TopCenter, negated for
        // BottomCenter.
        val offset = IntOffset(offsetX.toInt(), coordinates.size.height)
        PopupPosition(offset, ArrowPosition.TopCenter, centerX)
    } else {
        PopupPosition(IntOffset(offsetX.toInt(), -coordinates.size.height), ArrowPosition.BottomCenter, centerX)
    }
}

