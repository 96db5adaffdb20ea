package app.conversation2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Clears the flag after TIMEOUT_MILLIS, and cancellation leaves it unchanged.
 */
suspend fun ResetAfterDelay(
    targetState: MutableState<Boolean>
) {
    delay(TimeoutConstants.TIMEOUT_MILLIS)
    targetState.value = false
}
