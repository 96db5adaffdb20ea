package app.conversation2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Writes the time of every pointer event on the message list into lastInteraction. It reads the
 * events before the list's own scrolling and consumes none of them.
 */
class InteractionTimeGestures(private val lastInteraction: MutableState<Long>) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) {
        p1.awaitPointerEventScope {
            while (true) {
                awaitPointerEvent(PointerEventPass.Initial)
                lastInteraction.value = System.currentTimeMillis()
            }
        }
    }
}
