/*
 * Runs detectPointerGestures in a pointer-input scope, handing the same MutableState and Boolean
 * callback to both a PointerStateHandler and a StateActionHandler, so the two handlers share one
 * state.
 */
package app.conversation2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.gestures.detectPointerGestures
import app.ui.input.StateActionHandler

class FlowCollectEffect(private val state: MutableState<Boolean>, private val action: (Boolean) -> Unit) : (suspend PointerInputScope.() -> Unit) {
    override suspend fun invoke(p1: PointerInputScope) {
        p1.detectPointerGestures(2, null, PointerStateHandler(action, state), StateActionHandler(4, state, action))
    }
}
