/*
 * Runs a SessionManager against a local MockWebServer that serves both a websocket backend and the
 * TURN credentials route. Separately, it drives IceServerFetcher through a failed and then a
 * successful credentials fetch. In the session test, a listener answers the handshake, the
 * connection parameters and the offer. The test reads what the client sent from a blocking queue
 * and what the handler emitted from its eventFlow. Both tests run through onIo, so main-looper
 * work keeps running while they block.
 */
package app.session2

import account.AuthSource
import account.TurnCredentialsFetcher
import analytics.AnalyticsTracker
import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.account.ConversationConfig
import app.debug.ConnectionStatusTracker
import app.debug.ErrorSink
import app.debug.LogLevel
import app.di3.LocaleProvider
import app.engine.RecordingEngine
import app.prefs.SettingsRepository
import app.prefs.UserPreferences
import app.profile.ProfileParts.Companion.onIo
import app.settings.DownloadChecker
import app.websocket.MessageType
import app.websocket2.SessionEnv
import app.websocket2.WebSocketClientSession
import com.google.firebase.auth.FirebaseAuth
import ice.IceServerReceiver
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.serialization.kotlinx.json.json
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.webrtc.PeerConnection
import rtc.IceServerFetcher
import transcript2.ConnectedRemote
import transcript2.RoomInfo

@RunWith(RobolectricTestRunner::class)
class RealtimeSessionTest {

    /**
     * An ErrorSink that keeps only the message of each log line, ignoring tag and level, and drops
     * recorded events.
     */
    class Sink : ErrorSink {
        override val enabled = false
        override val statusTracker = ConnectionStatusTracker()
        override var sessionTracker: WebSocketClientSession? = null
        override var connectionMonitor: IceServerReceiver? = null
        val logs = ArrayList<String>()
        override fun addLog(tag: String?, message: String, level: LogLevel) { logs += message }
        override fun recordEvent(raw: String, type: MessageType?) {}
    }

    private val json = Json { ignoreUnknownKeys = true }

    /** The backend's conversation websocket: room status on join, a ping, an answer to each offer. */
    private class Backend(val received: LinkedBlockingQueue<String>) : WebSocketListener() {
        /**
         * Set on open so the test can close the server side of the socket when it finishes.
         */
        var socket: WebSocket? = null
        override fun onOpen(webSocket: WebSocket, response: Response) {
            socket = webSocket
            // Sent as soon as the socket opens, before the client sends anything. Its reconnection
            // URL is what ConnectedRemote reports later.
            webSocket.send("""{"type":"connectionSucceed","hash":"h1","reconnectionWsUrl":"ws://host/ws?session=h1"}""")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            received += text
            // The connectionParams message triggers the room status and a ping. The pong to that
            // ping lets the client send what it held back.
            if (text.contains("\"connectionParams\"")) {
                webSocket.send(ROOM)
                webSocket.send("""{"type":"ping","serverTimeMs":5}""")
            }
            // Any message mentioning an offer gets a fixed audio-only SDP answer.
            if (text.contains("\"offer\"")) {
                webSocket.send("""{"type":"webrtcRemoteUserAnswer","answer":{"sdp":"v=0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=recvonly\r\n","type":"answer"}}""")
            }
        }
    }

    @Test
    fun joinsTheRoomAndConnectsThePeer() = onIo {
        val received = LinkedBlockingQueue<String>()
        val backend = Backend(received)
        val paths = LinkedBlockingQueue<String>()
        var turnFetched = false
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The credentials route is answered before the path is recorded, so paths only
                // holds the other requests.
                if (request.path!!.endsWith("/turnCredentials")) return MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"custom_error_code":null,"error":null,"ok":true,"turnCredentials":[{"urls":["turn:127.0.0.1:3478"],"username":"u","credential":"p"}]}""").also { turnFetched = true }
                paths += request.path!!
                // Only paths starting with /ws are upgraded and handed to the Backend listener;
                // the rest get 404.
                return if (request.path!!.startsWith("/ws")) MockResponse().withWebSocketUpgrade(backend) else MockResponse().setResponseCode(404)
            }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val settings = SettingsRepository(context, LocaleProvider(context), json)
        // Here the stored backend URL keeps its trailing slash, unlike in the ICE test below.
        settings.getSettingsDataStore(context).edit { it[stringPreferencesKey("backendUrl")] = server.url("/").toString() }
        val tracker = trackerOff()
        // A signed-in user gets TURN servers fetched after the peer is built.
        FirebaseAuth.getInstance().signInAnonymously()
        val http = HttpClient(OkHttp) { install(WebSockets); install(ContentNegotiation) { json(json) } }
        // A proxy implements RecordingEngine, with every call returning null.
        val engine = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RecordingEngine::class.java)) { _, _, _ -> null } as RecordingEngine
        val handler = WebRtcProtocolHandler(json, MessageCommandQueue(json), Sink())
        val manager = SessionManager(
            SessionEnv(http, tracker, Dispatchers.IO),
            IceServerFetcher(context, TurnCredentialsFetcher(http, settings), AuthSource(FirebaseAuth.getInstance(), http, settings), tracker, engine, settings),
            handler,
            UserPreferences(context, json)
        )

        // The speaker id u1 becomes the start of the room id, as the connectionParams check below
        // shows.
        assertTrue(manager.connect("token-1", ConversationConfig(speakerId = "u1", username = "Ann"), false).isSuccess)

        // The websocket request carries the token as a query parameter on /ws. Each poll waits up
        // to ten seconds.
        assertEquals("/ws?token=token-1", paths.poll(10, TimeUnit.SECONDS))
        // The first message the backend receives must be the connection parameters.
        val params = received.poll(10, TimeUnit.SECONDS)!!
        assertTrue(params, params.contains("\"type\":\"connectionParams\"") && params.contains("\"roomId\":\"u1_"))
        // The backend's room status comes out as RoomInfo with the langs from ROOM.
        val info = withTimeout(10_000) { handler.eventFlow.filterIsInstance<RoomInfo>().first() }
        assertEquals(listOf("en"), info.languages)
        // The pong flushes what waited for the connection parameters: the track, the offer, the
        // local candidate; the backend's answer connects the peer.
        val connected = withTimeout(10_000) { handler.eventFlow.filterIsInstance<ConnectedRemote>().first() }
        assertEquals("ws://host/ws?session=h1", connected.reconnectionWsUrl)
        // Drains the remaining messages until a second passes with none. Each is re-serialised so
        // its whitespace matches the contains checks.
        val sent = generateSequence { received.poll(1, TimeUnit.SECONDS) }.map { json.parseToJsonElement(it).toString() }.toList()
        // The fetched servers join the live connection without a second track or offer.
        assertEquals(sent.toString(), 1, sent.count { it.contains("\"type\":\"webrtcTrackMetadata\"") })
        assertEquals(sent.toString(), 1, sent.count { it.contains("\"type\":\"webrtc\"") && it.contains("m=audio") })
        assertTrue(sent.toString(), sent.any { it.contains("\"iceCandidate\"") })
        assertTrue(sent.toString(), sent.any { it.contains("\"type\":\"pongToBackend\"") })

        // The credentials route was hit, so the signed-in user did get TURN servers.
        assertTrue(turnFetched)
        // Cleanup runs in this order: sign out, reset the manager, close the server side of the
        // socket with the normal code 1000, then stop the server.
        FirebaseAuth.getInstance().signOut()
        manager.reset(false)
        backend.socket?.close(1000, null)
        server.shutdown()
    }

    /** Fetched TURN servers: failures are retried up to three times; entries without urls are skipped. */
    @Test
    fun assemblesTheFetchedIceServers() = onIo {
        val server = MockWebServer()
        // The first credentials request gets a 500, so a retry is needed to reach the queued
        // success.
        server.enqueue(MockResponse().setResponseCode(500))
        // There are three entries: a TURN server with a username and password, one with no urls,
        // and a STUN server without a password.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"custom_error_code":null,"error":null,"ok":true,"turnCredentials":[{"urls":["turn:127.0.0.1:3478"],"username":"u","credential":"p"},
               {"urls":[],"username":null,"credential":null},{"urls":["stun:127.0.0.1:3478"],"username":"u","credential":null}]}"""))
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val settings = SettingsRepository(context, LocaleProvider(context), json)
        // Trimming the slash from server.url("") stores a base URL without a trailing slash.
        settings.getSettingsDataStore(context).edit { it[stringPreferencesKey("backendUrl")] = server.url("").toString().trimEnd('/') }
        val auth = FirebaseAuth.getInstance()
        auth.signInAnonymously()
        val http = HttpClient(OkHttp) { install(ContentNegotiation) { json(json) } }
        val engine = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RecordingEngine::class.java)) { _, _, _ -> null } as RecordingEngine
        val servers = ArrayList<PeerConnection.IceServer>()
        // The receiver proxy keeps each list passed to addIceServers and ignores every other call.
        val receiver = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IceServerReceiver::class.java)) { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            if (method.name == "addIceServers") servers += args[0] as List<PeerConnection.IceServer>
            null
        } as IceServerReceiver
        // The assertions follow directly, so the fetch and its retry have finished by the time
        // this call returns.
        IceServerFetcher(context, TurnCredentialsFetcher(http, settings), AuthSource(auth, http, settings), trackerOff(), engine, settings).fetchIceServers(receiver)

        // There are two requests: the failed one and the retry.
        assertEquals(2, server.requestCount)
        // takeRequest returns the first recorded request, and even that failed request carried an
        // Authorization header.
        assertTrue(server.takeRequest().getHeader("Authorization")!!.isNotEmpty())
        // The entry with empty urls is skipped, which leaves two servers in response order.
        assertEquals(listOf(listOf("turn:127.0.0.1:3478"), listOf("stun:127.0.0.1:3478")), servers.map { it.urls })
        // A null username or credential becomes an empty string.
        assertEquals(listOf("u", ""), servers.map { it.username })
        assertEquals(listOf("p", ""), servers.map { it.password })
        auth.signOut()
        server.shutdown()
    }

    /**
     * An AnalyticsTracker with no destinations, downloads reported as disabled, and false for its
     * last flag.
     */
    private fun trackerOff() = AnalyticsTracker(arrayListOf(), object : DownloadChecker {
        override suspend fun isDownloadEnabled() = false
    }, CoroutineScope(Dispatchers.Unconfined), false)

    companion object {
        // The room status the backend sends after connectionParams. It carries conversation c1,
        // language en and the reason connectionParams.
        val ROOM = """{"type":"roomStatusUpdate","id":"R1","conversationId":"c1","asr":null,"audioStreams":[],
            "confidential":null,"langs":["en"],"participants":[],"reason":"connectionParams","restrictions":null,
            "speakers":[],"startTimestampMs":1,"title":"","scribe":{"status":"NONE","scribes":[]}}"""
    }
}
