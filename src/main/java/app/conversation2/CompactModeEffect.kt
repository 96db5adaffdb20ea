/*
 * Works only in COMPACT mode while the Boolean state is false, and then runs a
 * DelayedCallbackEffect in a child coroutineScope. The effect therefore suspends until that delay
 * has finished, and the scope passed in is not used.
 */
package app.conversation2

import ui.state.AudioViewState
import ui.state.BottomBarMode as DisplayMode
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class CompactModeEffect(private val mode: DisplayMode, private val state: MutableState<Boolean>, private val config: AudioViewState, private val callback: (Boolean) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (mode == DisplayMode.COMPACT) {
            if (!state.value) {
                coroutineScope(DelayedCallbackEffect(config, callback))
            }
        }
    }
}
