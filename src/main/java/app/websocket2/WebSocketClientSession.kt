/*
 * Runs one Ktor WebSocket connection for a WebRTC protocol handler. start opens the socket and
 * launches two coroutines. One drains pendingMessages into text frames, and the other hands every
 * incoming text frame to the handler. start then waits on the sending loop, which ends only by
 * cancellation, and cancels the receiving loop after it. disconnect closes the peer connection and
 * the socket and cancels the jobs. Every send or receive error funnels into disconnect.
 */
package app.websocket2

import analytics.AnalyticsTracker
import analytics.events.WebSocketSendMessageErrorEvent
import app.session2.WebRtcProtocolHandler
import app.state.ConnectionStatus
import app.util3.CrashlyticsLogger
import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.websocket.DefaultWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class WebSocketClientSession(
    @JvmField
    val client: HttpClient,
    @JvmField
    val tracker: AnalyticsTracker,
    @JvmField
    val connection: WebRtcProtocolHandler,
    @JvmField
    val scope: CoroutineScope
) {
    @JvmField
    var heartbeatJob: Job? = null

    @JvmField
    var inputJob: Job? = null

    @JvmField
    var outputJob: Job? = null

    @JvmField
    // Filled from the protocol handler's threads and drained by the send loop, hence synchronized.
    val pendingMessages: MutableList<String> = Collections.synchronizedList(ArrayList())

    /**
     * Set once the socket opens and cleared by disconnect.
     */
    @JvmField
    var webSocket: DefaultWebSocketSession? = null

    // Polls the queue, yielding while it is empty; a failed send tears the session down and polling goes on.
    suspend fun inputMessages(clientWebSocketSession: DefaultClientWebSocketSession): Nothing {
        while (true) {
            // Takes the oldest message first, so messages are sent in the order they were queued.
            val message = if (pendingMessages.isEmpty()) null else pendingMessages.removeAt(0)
            if (message == null) {
                // Yields while empty, so that disconnect's cancel ends the loop.
                yield()
                continue
            }
            try {
                val bytes = message.toByteArray(Charsets.UTF_8)
                // The final-fragment flag is true, so each message goes out as one complete text
                // frame.
                clientWebSocketSession.send(Frame.Text(true, bytes))
            } catch (e: Exception) {
                CrashlyticsLogger.logRecord("KtorWebSocket", "inputMessages error while sending: " + e.localizedMessage, null)
                val errorMessage = e.message
                tracker.trackEvent(WebSocketSendMessageErrorEvent(message, errorMessage ?: e.toString()))
                e.message
                // disconnect only launches the teardown, so this loop keeps polling until that
                // teardown cancels inputJob.
                disconnect()
            }
        }
    }

    /**
     * Returns normally once the incoming channel closes. Frames that are not text are ignored.
     */
    suspend fun outputMessages(clientWebSocketSession: DefaultClientWebSocketSession, handler: WebRtcProtocolHandler) {
        try {
            for (frame in clientWebSocketSession.incoming) {
                if (frame is Frame.Text) {
                    handler.handleWebSocketMessage(this, frame.readText())
                }
            }
        } catch (e: Exception) {
            CrashlyticsLogger.logRecord("KtorWebSocket", "outputMessages error while receiving: " + e.localizedMessage, null)
            e.message
            disconnect()
        }
    }

    fun start(url: String) {
        scope.launch {
            try {
                client.webSocket(urlString = url) {
                    val session = this
                    val controller = connection.listener
                    // The connected status is reported only when the listener is enabled.
                    if (controller.enabled) {
                        controller.statusTracker.updateWebSocketStatus(ConnectionStatus.Connected)
                    }
                    webSocket = session
                    // The receiver is launched before the sender, so replies can be handled as
                    // soon as anything is sent.
                    outputJob = scope.launch {
                        outputMessages(session, connection)
                    }
                    val job = scope.launch {
                        inputMessages(session)
                    }
                    inputJob = job
                    // inputMessages never returns, so this join ends only when inputJob is
                    // cancelled or fails. The receiver is then stopped, and the webSocket block
                    // finishes.
                    job.join()
                    outputJob?.cancelAndJoin()
                }
            } catch (e: Throwable) {
                CrashlyticsLogger.logRecord("KtorWebSocket", "WS error: " + e.message, e)
                connection.closePeerConnection()
            }
        }
    }

    /**
     * Teardown runs in a new coroutine on scope and returns at once. The peer connection is closed
     * first, then the socket, then the jobs. Cancelling inputJob is what lets the join in start
     * return.
     */
    fun disconnect() {
        scope.launch {
            connection.closePeerConnection()
            val socket = webSocket
            if (socket != null) {
                socket.close()
            }
            webSocket = null
            heartbeatJob?.cancel(null)
            heartbeatJob = null
            outputJob?.cancel(null)
            inputJob?.cancel(null)
        }
    }
}
