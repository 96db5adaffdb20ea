package app.session2

import analytics.AnalyticsTracker
import app.account.ConversationConfig
import app.debug.ConnectionStatusTracker
import app.debug.ErrorSink
import app.debug.LogLevel
import app.settings.DownloadChecker
import app.websocket.MessageType
import app.websocket.SignalNumberSpeakers
import app.websocket2.WebSocketClientSession
import ice.IceServerReceiver
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.websocket.WebSockets
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.webrtc.PeerConnection
import transcript2.RoomInfo

class RealtimeSessionTest {

    class Sink : ErrorSink {
        override val enabled = false
        override val statusTracker = ConnectionStatusTracker()
        override var sessionTracker: WebSocketClientSession? = null
        override var connectionMonitor: IceServerReceiver? = null
        val logs = ArrayList<String>()
        val types = ArrayList<MessageType?>()
        override fun addLog(tag: String?, message: String, level: LogLevel) { logs += message }
        override fun recordEvent(raw: String, type: MessageType?) { types += type }
    }

    class Peer : IceServerReceiver {
        val calls = ArrayList<String>()
        override fun addIceServers(servers: List<PeerConnection.IceServer>) {}
        override fun setRemoteOffer(sdp: String?) { calls += "offer $sdp" }
        override fun createAnswer() { calls += "answer" }
        override fun setRemoteAnswer(sdp: String?) { calls += "remote answer $sdp" }
        override fun addIceCandidate(candidate: String?, sdpMid: String?, sdpMLineIndex: Int) { calls += "ice $candidate $sdpMid $sdpMLineIndex" }
        override fun closeConnection() { calls += "close" }
    }

    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun joinsTheRoomOverTheWebsocket() = runBlocking {
        val received = LinkedBlockingQueue<String>()
        var serverSide: WebSocket? = null
        val server = MockWebServer()
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                serverSide = webSocket
                webSocket.send("""{"type":"connectionSucceed","hash":"h1","reconnectionWsUrl":"ws://host/ws?session=h1"}""")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                received += text
                if (text.contains("\"connectionParams\"")) {
                    webSocket.send(ROOM)
                    webSocket.send("""{"type":"webrtcRemoteUserAnswer","answer":{"sdp":"v=0","type":"answer"}}""")
                    webSocket.send("""{"type":"ping","serverTimeMs":5}""")
                }
            }
        }))
        server.start()
        val handler = WebRtcProtocolHandler(json, MessageCommandQueue(json), Sink())
        val peer = Peer()
        handler.connection = peer
        handler.conversationConfig = ConversationConfig(speakerId = "u1", roomId = "u1_R", username = "Ann")
        // Sent before the connection parameters: it waits in the queue.
        handler.sendWebSocketMessage(SignalNumberSpeakers(2))
        val tracker = AnalyticsTracker(arrayListOf(), object : DownloadChecker {
            override suspend fun isDownloadEnabled() = false
        }, CoroutineScope(Dispatchers.Unconfined), false)
        val session = WebSocketClientSession(HttpClient(OkHttp) { install(WebSockets) }, tracker, handler, CoroutineScope(Dispatchers.IO))
        handler.transport = session
        session.start(server.url("/ws").toString().replaceFirst("http", "ws"))

        val params = json.parseToJsonElement(received.poll(10, TimeUnit.SECONDS)!!).toString()
        assertTrue(params, params.contains("\"type\":\"connectionParams\"") && params.contains("\"roomId\":\"u1_R\""))
        val info = withTimeout(10_000) { handler.eventFlow.filterIsInstance<RoomInfo>().first() }
        assertEquals("R1", info.roomId)
        assertEquals(listOf("en"), info.languages)
        // The ping's pong flushes what waited in the queue, in order.
        assertEquals("""{"type":"signalNumSpeakers","numOfSpeakers":2}""", received.poll(10, TimeUnit.SECONDS))
        assertTrue(received.poll(10, TimeUnit.SECONDS)!!.contains("\"type\":\"pongToBackend\""))
        assertEquals(listOf("remote answer v=0"), peer.calls)
        session.disconnect()
        serverSide?.close(1000, null)
        server.shutdown()
    }

    companion object {
        val ROOM = """{"type":"roomStatusUpdate","id":"R1","conversationId":"c1","asr":null,"audioStreams":[],
            "confidential":null,"langs":["en"],"participants":[],"reason":"connectionParams","restrictions":null,
            "speakers":[],"startTimestampMs":1,"title":"","scribe":{"status":"NONE","scribes":[]}}"""
    }
}
