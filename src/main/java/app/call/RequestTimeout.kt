package app.call

import kotlinx.coroutines.delay
import ui.state.ConnectionMode
import websocket.RequestStatus

class RequestTimeout(
    private val timeoutMillis: Long,
    private val session: CallSession
) {
    /**
     * After timeoutMillis, the timeout mode is set only if the request is still PENDING; any other
     * status leaves the state alone.
     */
    suspend fun run() {
        delay(timeoutMillis)
        val currentView = session.pendingState
        if (currentView == RequestStatus.PENDING) {
            val stateHolder = session.state
            val current = stateHolder.conversationFlow.value
            stateHolder.conversationState.value = current.copy(
                connection = ConnectionMode.SCRIBE_REQUESTED_TIMEOUT,
            )
        }
    }
}
