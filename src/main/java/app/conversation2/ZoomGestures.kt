package app.conversation2

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pinch to zoom the message list: each gesture step scales the zoom and reports the new value.
 */
class ZoomGestures(
    private val zoomState: MutableState<Float>,
    private val onZoomUpdate: (Float) -> Unit
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) {
        p1.detectTransformGestures { _, _, zoom, _ ->
            if (zoom != 1f) {
                zoomState.value *= zoom
                onZoomUpdate(zoomState.value)
            }
        }
    }
}
