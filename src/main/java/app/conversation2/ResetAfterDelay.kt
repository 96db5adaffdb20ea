package app.conversation2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Clears the flag after ConversationScreens.timeoutNanos (in milliseconds), and cancellation leaves it unchanged.
 */
suspend fun ResetAfterDelay(
    targetState: MutableState<Boolean>
) {
    delay(ConversationScreens.timeoutNanos)
    targetState.value = false
}
