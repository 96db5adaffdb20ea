/*
 * Pointer-input block for one element. A long press measures anchor bounds into sizeState and sets
 * visibleState through MeasureCallback kind 0. A tap calls onTap with true through MapCallback
 * kind 2.
 */
package app.conversation2

import android.view.View
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.LayoutCoordinates

public class MeasureCoroutine(
    private val view: View?,
    private val layoutState: MutableState<LayoutCoordinates?>,
    private val sizeState: MutableState<Any?>,
    private val visibleState: MutableState<Boolean>,
    private val onTap: (Any?) -> Unit
) : suspend (PointerInputScope) -> Unit {
    override suspend operator fun invoke(scope: PointerInputScope) {
        // detectTapGestures keeps handling gestures until the pointerInput scope is cancelled.
        scope.detectTapGestures(
            onLongPress = MeasureCallback(view, layoutState, sizeState, visibleState, 0),
            onTap = MapCallback(onTap, 2)
        )
    }
}
