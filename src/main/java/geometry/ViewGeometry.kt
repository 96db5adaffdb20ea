package geometry

import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

object ViewGeometry {
    /**
     * The anchor's bounds in the window: those of [coordinates], or the whole [view]'s while the
     * anchor is not laid out yet.
     */
    fun anchorBounds(view: View, coordinates: LayoutCoordinates?): Rect =
        coordinates?.boundsInWindow() ?: Rect(0f, 0f, view.width.toFloat(), view.height.toFloat())
}
