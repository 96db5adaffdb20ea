/*
 * Waits a fixed delay and then, if the session is still pending, sets the connection mode in the
 * view's UI state to the timeout mode.
 */
package app.call

import app.websocket.ScribeStatus
import kotlinx.coroutines.delay
import ui.state.ConnectionMode

class RequestTimeout(
    private val timeoutMillis: Long,
    private val session: CallSession
) {
    suspend fun run() {
        delay(timeoutMillis)
        val currentView = session.pendingState
        // If the status changed while waiting, the UI state is left alone.
        if (currentView == ScribeStatus.PENDING) {
            val stateHolder = session.callView
            val current = stateHolder.uiState.value
            stateHolder.uiStateFlow.value = current.copy(
                connection = ConnectionMode.SCRIBE_REQUESTED_TIMEOUT,
            )
        }
    }
}
