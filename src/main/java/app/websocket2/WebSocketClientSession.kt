package app.websocket2

import analytics.AnalyticsTracker
import analytics.events.WebSocketSendMessageErrorEvent
import api.ApiClient
import app.buffers.ByteBuilder
import app.bytes.ByteBuilderWriter
import app.clients.ClientSockets
import app.control.ConnectionController
import app.encoding.StringEncoding
import app.requests.RequestBlock
import app.session2.WebRtcProtocolHandler
import app.sockets.WebSocketSessions
import app.state.ConnectionStatus
import app.text.CharsetDecoding
import app.util.AppUtils
import app.util3.ConfigBlockLambda
import app.util3.CrashlyticsLogger
import defaults.WebSocketDefaults
import io.ktor.websocket.A_2
import io.ktor.websocket.FrameType
import io.ktor.websocket.p_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import sessions.ClientWebSocketSession

class WebSocketClientSession(
    @JvmField
    val client: ApiClient,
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
    val pendingMessages: ArrayList<String> = ArrayList()

    @JvmField
    var webSocket: A_2? = null

    // Polls the queue without suspending while it is empty; a failed send tears the session down and polling goes on.
    suspend fun inputMessages(clientWebSocketSession: ClientWebSocketSession): Nothing {
        while (true) {
            // removeAt(0) takes the oldest entry, so messages go out in the order they were
            // queued.
            val message = if (pendingMessages.isEmpty()) null else pendingMessages.removeAt(0)
            if (message == null) {
                continue
            }
            try {
                val bytes = StringEncoding.encode(message, AppUtils.UTF_8)
                clientWebSocketSession.delegate.send(p_2(FrameType.TEXT, bytes))
            } catch (e: Exception) {
                CrashlyticsLogger.logRecord("KtorWebSocket", "inputMessages error while sending: " + e.localizedMessage, null)
                val errorMessage = e.message
                tracker.trackEvent(WebSocketSendMessageErrorEvent(message, errorMessage ?: e.toString()))
                e.message
                disconnect()
            }
        }
    }

    suspend fun outputMessages(clientWebSocketSession: ClientWebSocketSession, handler: WebRtcProtocolHandler) {
        try {
            for (frame in clientWebSocketSession.delegate.incoming) {
                // Frames of any other class are dropped without being handled.
                if (frame is p_2) {
                    // Each frame gets a fresh decoder, so no decoder state carries over between
                    // frames. Int.MAX_VALUE puts no cap on the decoded length.
                    val charsetDecoderNewDecoder = AppUtils.UTF_8.newDecoder()
                    val builder = ByteBuilder()
                    ByteBuilderWriter.append(builder, frame.b)
                    handler.handleWebSocketMessage(this, CharsetDecoding.decodeStringFromInput(charsetDecoderNewDecoder, builder, Int.MAX_VALUE))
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
                ClientSockets.runClientSocket(
                    client,
                    RequestBlock(7, WebSocketDefaults.INSTANCE, RequestBlock(6, url, ConfigBlockLambda(4)))
                ) {
                    val session = this
                    // If the controller has another type, the cast throws, and the catch below
                    // closes the peer connection.
                    val controller = connection.controller as ConnectionController
                    if (controller.enabled) {
                        controller.statusListener.onStatusChanged(ConnectionStatus.Connected)
                    }
                    // Stored before the loops start so that disconnect can close this session.
                    webSocket = session
                    outputJob = scope.launch {
                        outputMessages(session, connection)
                    }
                    val job = scope.launch {
                        inputMessages(session)
                    }
                    inputJob = job
                    // inputMessages never returns, so this join ends only when inputJob is
                    // cancelled or fails. The output loop is then cancelled and awaited before the
                    // socket block exits.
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
     * All teardown runs in a new coroutine in scope, so this returns at once. That makes it
     * callable from inside either message loop. Cancelling inputJob releases the join in start.
     */
    fun disconnect() {
        scope.launch {
            connection.closePeerConnection()
            val socket = webSocket
            if (socket != null) {
                WebSocketSessions.close(socket)
            }
            webSocket = null
            heartbeatJob?.cancel(null)
            heartbeatJob = null
            outputJob?.cancel(null)
            inputJob?.cancel(null)
        }
    }
}
