/*
 * Buffers outgoing websocket messages while the state is INITIAL. Once the state has moved on,
 * each send moves every buffered message into the session's own pending list in insertion order.
 * WebRtcProtocolHandler advances the state after it sends connection parameters and resets it on
 * teardown, and pings get a pong only after that point.
 */
package app.session2

import app.websocket.PingFromBackend
import app.websocket.PongToBackend
import app.websocket2.WebSocketClientSession
import kotlinx.serialization.json.Json
import java.util.ConcurrentModificationException

class MessageCommandQueue(internal val json: Json) {
    // Queue to accumulate pending messages
    internal val pendingMessages = mutableListOf<String>()

    // Tracks whether the connection parameters have been sent
    internal var state: SessionState = SessionState.INITIAL

    fun onPing(webSocketSession: WebSocketClientSession?, message: String) {
        // Answers a ping with a pong once the connection parameters were sent.
        val pingMessage = json.decodeFromString(PingFromBackend.serializer(), message)
        // A ping that arrives before the connection parameters were sent is decoded but dropped,
        // not buffered.
        if (state !== SessionState.INITIAL) {
            sendMessage(
                webSocketSession, app.common.AppUtils.toJsonString(
                    PongToBackend(System.currentTimeMillis(), pingMessage.serverTimeMs), json
                )
            )
        }
    }

    fun sendMessage(webSocketSession: WebSocketClientSession?, message: String) {
        // Added first even in INITIAL, so early messages are kept and go out with the first send
        // after the state changes.
        pendingMessages.add(message)
        when (state) {
            SessionState.INITIAL -> return
            else -> {
                // With a null session, everything stays buffered for a later call.
                if (webSocketSession != null) {
                    try {
                        // Removing through the iterator empties the buffer while it copies; a
                        // concurrent change ends the loop and leaves the remaining messages
                        // buffered.
                        val iter: MutableIterator<String> = pendingMessages.iterator()
                        while (iter.hasNext()) {
                            webSocketSession.pendingMessages.add(iter.next())
                            iter.remove()
                        }
                    } catch (ex: ConcurrentModificationException) {
                        app.util3.CrashlyticsLogger.logRecord(
                            "AvaMessageCommand",
                            "Error while sendWsMessage: " + ex.message,
                            ex
                        )
                    }
                }
            }
        }
    }
}
