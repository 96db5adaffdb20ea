/*
 * Drives the signalling side of a WebRTC session. Incoming websocket text is dispatched on its
 * type field, offer, answer and ICE data are applied to the peer connection, and the resulting
 * state changes are published on a shared event flow. Outgoing commands pass through
 * MessageCommandQueue, which holds them until CONNECTION_SUCCEED makes this handler send the
 * connection parameters and advance the queue state. connectedNotified and remoteReady together
 * limit ConnectedRemote to at most one emission per connection. Each teardown method resets the
 * flags and emits Disconnected only when the object it checks, transport or connection, is
 * non-null.
 */
package app.session2

import app.account.ConversationConfig
import app.debug.ErrorSink
import app.debug.LogLevel
import transcript2.ConnectedRemote
import app.events.Disconnected
import app.events.Idle
import ice.IceServerReceiver
import app.scope.toSyncOperation
import app.scope.toUserState
import app.serialization2.Speaker
import app.state.ConnectionStatus
import app.util3.CrashlyticsLogger
import app.websocket.Command
import app.websocket.ConnectionParams
import app.websocket.SessionConfigMapper
import app.websocket.ConnectionSucceed
import app.websocket.ErrorMessage
import app.websocket.MessageType
import app.websocket.RoomStatusUpdate
import app.websocket.TranscriptEdit
import app.websocket.WebRtcMessage
import app.websocket2.WebSocketClientSession
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class WebRtcProtocolHandler (

    internal val json: Json,
    internal val messageQueue: MessageCommandQueue,
    internal val listener: ErrorSink

) {

    /**
     * Current websocket session that queued commands are flushed to; null while disconnected.
     */
    var transport: WebSocketClientSession? = null

    /**
     * Peer connection that receives remote SDP and ICE data; CONNECTION_SUCCEED sends parameters
     * only while this is set.
     */
    var connection: IceServerReceiver? = null
    /**
     * onConnectedToPeer emits ConnectedRemote only while this is true; both teardowns reset it.
     */
    var remoteReady: Boolean = false
    /**
     * Latches on the first onConnectedToPeer call, so later calls do nothing until a teardown
     * clears it.
     */
    var connectedNotified: Boolean = false
    /**
     * Filled from ConnectionSucceed.reconnectionWsUrl and cleared once ConnectedRemote has carried
     * it.
     */
    var remoteUserId: String? = null
    /**
     * Replays the last five events to new collectors and buffers twenty more; with DROP_OLDEST,
     * tryEmit never fails or suspends and drops the oldest event instead.
     */
    val eventChannel: MutableSharedFlow<Any> = MutableSharedFlow(
        replay = 5,
        extraBufferCapacity = 20,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventFlow: SharedFlow<Any> = eventChannel.asSharedFlow()

    init {
        // Seeds the replay cache, so the first collector starts by seeing Idle.
        eventChannel.tryEmit(Idle)
    }

    /**
     * Configuration of the current conversation
     */
    var conversationConfig: ConversationConfig = ConversationConfig()

    /**
     * Serializes the [Command] and queues it for the current websocket session.
     */
    fun sendWebSocketMessage(message: Command) {
        val str = app.common.AppUtils.toJsonString(message, json)
        // Goes out at once only when the queue is past INITIAL and transport is set; otherwise it
        // stays in the queue buffer.
        messageQueue.sendMessage(transport, str)
    }

    fun onConnectedToPeer() {
        if (connectedNotified) return
        connectedNotified = true
        // If remoteReady is false here, the latch is still set, so this path will not emit
        // ConnectedRemote later for the same connection.
        if (remoteReady) sendConnectedEvent()
    }

    fun sendConnectedEvent() {
        eventChannel.tryEmit(ConnectedRemote(remoteUserId))

        // Cleared so a later ConnectedRemote cannot reuse a stale id.
        remoteUserId = null
    }

    /** drops the peer connection and closes the websocket session, clearing the state */
    fun onPeerDisconnected() {
        val listener = listener
        // Peer status is reported only when the listener is enabled; the monitor and connection
        // are dropped either way.
        if (listener.enabled) listener.statusTracker.updatePeerStatus(ConnectionStatus.Disconnected)
        listener.connectionMonitor = null
        connection = null
        // With transport already null, the flags and queue stay untouched and no Disconnected is
        // emitted.
        transport?.also {
            it.disconnect()
            listener.sessionTracker = null
            transport = null
            remoteReady = false
            connectedNotified = false
            // Back in INITIAL, the queue buffers again until the next CONNECTION_SUCCEED.
            messageQueue.state = SessionState.INITIAL
            messageQueue.pendingMessages.clear()
            eventChannel.tryEmit(Disconnected)
        }
    }

    fun handleWebRtcMessage(connection: IceServerReceiver?, message: String) {
        // Decode failures propagate; when called from handleWebSocketMessage, they end in its
        // catch.
        val webRtcMessage = json.decodeFromString(WebRtcMessage.serializer(), message)
        CrashlyticsLogger.logMessage(
            "AvaWebRtcProtocol",
            "onWebRtcMessage: $message"
        )
        // The ?: chain tries the next field only when the previous let block yields null, that is
        // when the field is absent or the block's last call returned null.
        webRtcMessage.offer?.let { offer ->
            connection?.setRemoteOffer(offer.sdp)
            connection?.createAnswer()
        } ?: webRtcMessage.answer?.let { answer ->
            connection?.setRemoteAnswer(answer.sdp)
        } ?: webRtcMessage.iceCandidate?.let { iceCandidate ->
            connection?.addIceCandidate(
                iceCandidate.candidate,
                iceCandidate.sdpMid,
                iceCandidate.sdpMLineIndex,
            )
        }
    }

    fun reportError(error: String) {
        // forward the error to the debug listener
        listener.addLog(tag = "WebRtc", message = error, level = LogLevel.Error)
    }

    /**
     * React for events coming from websocket.
     * All json-parsing should be done inside this method and exceptions need to be handled here.
     */
    fun handleWebSocketMessage(webSocketSession: WebSocketClientSession, message: String) {
        val listener = listener
        try {
            // Only the type field is read here; each case below decodes the full text again into
            // its own class.
            val rootObj = json.decodeFromString(JsonElement.serializer(), message).jsonObject
            val messageType = rootObj["type"]?.jsonPrimitive?.content
            // A missing or unknown type gives null and falls to the else branch.
            val type: MessageType? = MessageType.entries.toTypedArray().firstOrNull { it.value == messageType }
            listener.recordEvent(raw = message, type = type)

            when (type) {
                MessageType.CONNECTION_SUCCEED -> {
                    val conn = connection
                    val config = conversationConfig

                    val ccParams = json.decodeFromString(ConnectionSucceed.serializer(), message)
                    // Parameters go straight onto the session, bypassing the queue buffer, once
                    // per session and only with a peer connection; the state change lets the next
                    // sendMessage call flush the buffer.
                    if (messageQueue.state == SessionState.INITIAL && conn != null) {
                        val sessionConfig = SessionConfigMapper.create(config)
                        val sessionConfigString =
                            messageQueue.json.encodeToString(ConnectionParams.serializer(), sessionConfig)

                        webSocketSession.pendingMessages.add(sessionConfigString)
                        messageQueue.state = SessionState.CONNECTION_PARAMS_SENT
                    }
                    // Stored before onConnectedToPeer so that ConnectedRemote can carry it.
                    remoteUserId = ccParams.reconnectionWsUrl
                    onConnectedToPeer()
                }

                MessageType.SPEAKER_INFORMATION -> {
                    // nothing to do
                }

                MessageType.CONNECTION_PARAMS -> {
                    // nothing to do
                }

                MessageType.TRANSCRIPT_OPERATIONS -> {
                    // Operations that map to null are dropped without an event.
                    json.decodeFromString(TranscriptEdit.serializer(), message).toSyncOperation()?.let {
                        eventChannel.tryEmit(it)
                    }
                }

                MessageType.AUDIO_ONLY_MESSAGE -> {
                    // nothing to do
                }

                MessageType.WEBRTC_REMOTE_USER_ANSWER -> {
                    // With no peer connection set, the message is decoded but not applied.
                    handleWebRtcMessage(connection, message)
                }

                MessageType.ROOM_STATUS_UPDATE -> {
                    val data = json.decodeFromString(RoomStatusUpdate.serializer(), message)
                    json.encodeToString(ListSerializer(Speaker.serializer()).nullable, data.speakers)
                    // The user state is derived relative to the configured local speakerId.
                    eventChannel.tryEmit(data.toUserState(conversationConfig.speakerId))
                }

                MessageType.WEBRTC_TRACK_METADATA_TIMEOUT -> {
                    listener.addLog(
                        tag = "Ws",
                        message = "webrtc-track-metadata-timeout",
                        level = LogLevel.Warning
                    )
                    // Only the session is closed here; the transport field and flags stay as they
                    // are until a teardown method runs.
                    webSocketSession.disconnect()
                }

                MessageType.ERROR -> {
                    val ccParams = json.decodeFromString(ErrorMessage.serializer(), message)
                    // The same error JSON goes to the crash log and, as a warning, to the debug
                    // listener before the session is closed.
                    app.util3.CrashlyticsLogger.logRecord(
                        "AvaWebRtcProtocol",
                        "Error from web socket protocol: " + json.encodeToString(
                            ErrorMessage.serializer(),
                            ccParams
                        ),
                        null
                    )
                    listener.addLog(
                        tag = "Ws",
                        message = json.encodeToString(ErrorMessage.serializer(), ccParams),
                        level = LogLevel.Warning
                    )
                    webSocketSession.disconnect()
                }

                MessageType.PING -> {
                    messageQueue.onPing(webSocketSession, message)
                }

                else -> {
                    // Types without a case above, including unknown ones, are logged raw as
                    // warnings.
                    listener.addLog(tag = "Ws", message = message, level = LogLevel.Warning)
                }
            }
        } catch (ex: Exception) {
            // Any Exception from parsing or handling is logged and swallowed, so the caller never
            // sees it.
            app.util3.CrashlyticsLogger.logRecord(
                "AvaWebRtcProtocol",
                "Failed to handle WebSocket message",
                ex
            )
        }
    }


    /**
     * drops the websocket session, closes the peer connection and clears the state
     */
    fun closePeerConnection() {
        val listener = listener
        // Unlike onPeerDisconnected, this clears transport and resets the queue unconditionally,
        // without disconnecting the session.
        if (listener.enabled) listener.statusTracker.updateWebSocketStatus(ConnectionStatus.Disconnected)

        listener.sessionTracker = null
        transport = null

        messageQueue.state = SessionState.INITIAL
        messageQueue.pendingMessages.clear()

        // drop and disconnect peer connection
        connection?.also {
            // The flag reset and the Disconnected event happen only if a peer connection existed;
            // the queue reset repeats the one above.
            it.closeConnection()
            listener.connectionMonitor = null
            connection = null
            remoteReady = false
            connectedNotified = false
            messageQueue.state = SessionState.INITIAL
            messageQueue.pendingMessages.clear()
            eventChannel.tryEmit(Disconnected)
        }
    }
}
