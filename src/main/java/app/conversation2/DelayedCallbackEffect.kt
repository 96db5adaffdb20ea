/*
 * Waits ConversationScreens.timeoutNanos, which delay reads as milliseconds. It then calls the
 * callback with false only if the stage still reports recording after the wait.
 */
package app.conversation2

import ui.state.AudioViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedCallbackEffect(private val stage: AudioViewState, private val callback: (Boolean) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        delay(ConversationScreens.timeoutNanos)
        if (stage.isRecording) {
            callback(false)
        }
    }
}
