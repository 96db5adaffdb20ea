/*
 * Runs detectPointerGestures with two StateCallbacks, built with 12 and 13, and a TimestampHandler
 * between them, all sharing the one MutableState passed in.
 */
package app.conversation2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.gestures.detectPointerGestures
import app.ui.common.StateCallback

class ResultCollectEffect(private val state: MutableState<Boolean>) : (suspend PointerInputScope.() -> Unit) {
    override suspend fun invoke(p1: PointerInputScope) {
        p1.detectPointerGestures(1, StateCallback(state, 12), TimestampHandler(state), StateCallback(state, 13))
    }
}
