/*
 * Long-press handler that computes anchor bounds for view with ViewGeometry.anchorBounds. It uses
 * the layout coordinates last stored in layoutState, writes the result into sizeState and then
 * sets visibleState to true. Both kind branches do the same work.
 */
package app.conversation2

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import geometry.ViewGeometry

public class MeasureCallback(
    private val view: View?,
    private val layoutState: MutableState<LayoutCoordinates?>,
    private val sizeState: MutableState<Any?>,
    private val visibleState: MutableState<Boolean>,
    private val kind: Int
) : (Offset) -> Unit {
    override operator fun invoke(offset: Offset) {
        when (kind) {
            0 -> {
                // A null view throws NullPointerException when the press arrives.
                // layoutState.value may be null and is passed on as is.
                val currentView = view!!
                sizeState.value = ViewGeometry.anchorBounds(currentView, layoutState.value)
                visibleState.value = true
            }

            else -> {
                val currentView = view!!
                sizeState.value = ViewGeometry.anchorBounds(currentView, layoutState.value)
                visibleState.value = true
            }
        }
    }
}
