/*
 * Turns a Boolean callback into a pointer-input block whose taps go to a TapHandler built from
 * that callback.
 */
package app.conversation2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class CollectEffect(private val action: (Boolean) -> Unit) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) {
        p1.detectTapGestures(onTap = TapHandler(action, 1))
    }
}
