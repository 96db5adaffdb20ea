/*
 * Runs DelayedStateSetter inside a child coroutineScope, so the caller stays suspended until the
 * delayed write to showRetry has happened.
 */
package app.conversation2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.coroutineScope
import ui.state.ConnectionState

suspend fun DelayedStateLauncher(
    timeoutMillis: Int,
    state: ConnectionState,
    showRetry: MutableState<ConnectionState>
) {
    coroutineScope {
        DelayedStateSetter(timeoutMillis, state, showRetry)
    }
}
