/*
 * Hooks tap detection into a pointer-input block, where a long press calls startDismissTimer and a
 * tap passes the fixed startCollapseTimer flag to onEvent.
 */
package app.ui3

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class CollectFlowJob(
    val startDismissTimer: () -> Unit,
    val onEvent: (Boolean) -> Unit,
    val startCollapseTimer: Boolean
	) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onLongPress = { startDismissTimer() },
            onTap = { onEvent(startCollapseTimer) }
        )
    }
}
