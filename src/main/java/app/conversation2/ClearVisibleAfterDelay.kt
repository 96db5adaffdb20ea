/*
 * Hides a shown flag after a fixed delay, checking the flag and enabled only once, before waiting.
 */
package app.conversation2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun ClearVisibleAfterDelay(
    enabled: Boolean,
    visible: MutableState<Boolean>,
) {
    if (visible.value && enabled) {
        delay(ConversationScreens.timeoutNanos)
        visible.value = false
    }
}
