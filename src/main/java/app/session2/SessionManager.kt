/*
 * Runs one conversation's WebRTC peer connection and websocket session, and keeps the live client,
 * the transport and the conversation config in the shared protocol handler. connect creates or
 * ICE-restarts the peer connection, gives the config a fresh room id, starts a websocket session,
 * then fetches ICE servers. reset tears both down. reportStatus and renewUserSession send
 * connection parameters and then suspend until a RoomInfo event appears on the handler's event
 * flow.
 */
package app.session2

import app.account.ConversationConfig
import app.messaging.MessageChannel
import app.prefs.UserPreferences
import rtc.PeerConnectionClient
import rtc.IceServerFetcher
import org.webrtc.PeerConnection
import transcript2.RoomInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import java.net.URLEncoder
import app.websocket.ConnectionParamsUpdate
import app.websocket2.SessionEnv
import app.websocket2.WebSocketClientSession
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException

class SessionManager internal constructor(
    val env: SessionEnv,
    private val deps: IceServerFetcher,
    private val state: WebRtcProtocolHandler,
    private val clock: UserPreferences
) : MessageChannel {

    /**
     * The handler's event stream, which the two parameter-sending methods watch for RoomInfo.
     */
    override val scope = state.eventFlow

    override fun reset(keepConnection: Boolean) {
        val connection = state.connection
        if (connection != null) {
            // Each hook is detached and its field cleared before the close or disconnect call, so
            // the handler keeps no reference to the object being shut down.
            state.listener.connectionMonitor = null
            state.connection = null
            (connection as PeerConnectionClient).closeConnection()
        }
        val connectContinuation = state.transport
        if (connectContinuation != null) {
            state.listener.sessionTracker = null
            state.transport = null
            connectContinuation.disconnect()
        }
        // Passing false drops the speaker and room id by falling back to a default config. Passing
        // true keeps them for a later reconnect.
        if (!keepConnection) {
            state.conversationConfig = ConversationConfig()
        }
    }

    override suspend fun reportStatus() {
        val saveTranscript = clock.getSaveTranscript()
        state.sendWebSocketMessage(
            ConnectionParamsUpdate(
                // The user id with an all-zero UUID suffix serves as the room id
                roomId = state.conversationConfig.speakerId + "_00000000-0000-0000-0000-000000000000",
                saveTranscript = saveTranscript
            )
        )
        // Nothing here bounds this wait, so the call stays suspended until some RoomInfo event is
        // emitted.
        scope.first { it is RoomInfo }
    }

    override suspend fun connect(
        address: String,
        config: ConversationConfig,
        reuseConnection: Boolean
    ): Result<Unit> {
        return runCatching {
            // The existing peer connection is reused only when one exists and the caller asks for
            // it. Otherwise a new client replaces the field without closing the old one.
            if (state.connection != null && reuseConnection) {
                ((state.connection as PeerConnectionClient).peerConnection.value as PeerConnection).restartIce()
            } else {
                val client = PeerConnectionClient(
                    deps.context,
                    state,
                    deps.audioEngine,
                    deps.eventBus
                )
                state.connection = client
                state.listener.connectionMonitor = client
            }
            // The room id is the speaker id, an underscore and an uppercased random UUID, so
            // speaker u1 gives u1_ followed by 36 UUID characters.
            state.conversationConfig = config.copy(
                roomId = buildString {
                    append(config.speakerId)
                    append('_')
                    append(UUID.randomUUID().toString().uppercase(Locale.getDefault()))
                }
            )
            val session = WebSocketClientSession(
                client = env.apiClient,
                tracker = env.analytics,
                connection = state,
                scope = CoroutineScope(env.scope),
            )
            session.start(webSocketUrl(deps.taskRunner.getBackendUrl(), address))
            state.transport = session
            state.listener.sessionTracker = session
            // This is not null here, because both branches above leave a client in the field.
            deps.fetchIceServers(state.connection!!)
        }.onFailure {
            // Cancellation is rethrown so the coroutine really stops. Any other error is returned
            // as a failed Result.
            if (it is CancellationException) throw it
        }
    }

    /**
     * The conversation websocket of the backend setting, e.g. https://host gives
     * wss://host/ws?token=..., with the access token the caller connects with.
     */
    private fun webSocketUrl(backendUrl: String, accessToken: String): String =
        backendUrl.trimEnd('/').replaceFirst("http", "ws") + "/ws?token=" + URLEncoder.encode(accessToken, "UTF-8")

    override suspend fun renewUserSession() {
        // A new room id in the same format as in connect, kept on the current speaker id.
        state.conversationConfig = state.conversationConfig.copy(
            roomId = state.conversationConfig.speakerId +
                "_" +
                UUID.randomUUID().toString().uppercase(Locale.getDefault())
        )
        val saveTranscript = clock.getSaveTranscript()
        state.sendWebSocketMessage(
            ConnectionParamsUpdate(
                roomId = state.conversationConfig.roomId ?: "",
                saveTranscript = saveTranscript
            )
        )
        scope.first { it is RoomInfo }
    }
}
