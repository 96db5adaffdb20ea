package app.conversation2

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.settings.defaultCurve

/**
 * Pinch to zoom the message list: each gesture step scales the zoom, kept within defaultCurve, and
 * reports the new value.
 */
class ZoomGestures(
    private val zoomState: MutableState<Float>,
    private val onZoomUpdate: (Float) -> Unit
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) {
        p1.detectTransformGestures { _, _, zoom, _ ->
            if (zoom != 1f) {
                zoomState.value = (zoomState.value * zoom).coerceIn(defaultCurve)
                onZoomUpdate(zoomState.value)
            }
        }
    }
}
