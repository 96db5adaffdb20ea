/*
 * Suspends for timeoutMillis and then writes state into showRetry; if it is cancelled during the
 * delay, the write is skipped.
 */
package app.conversation2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import ui.state.ConnectionState

suspend fun DelayedStateSetter(
    timeoutMillis: Int,
    state: ConnectionState,
    showRetry: MutableState<ConnectionState>
) {
    delay(timeoutMillis.toLong())
    showRetry.value = state
}
