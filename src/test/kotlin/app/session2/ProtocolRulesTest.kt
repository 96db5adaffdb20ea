/*
 * Drives WebRtcProtocolHandler with hand-written socket messages and checks the rules it keeps.
 * Connection parameters go out only once a peer exists, and pings get no answer before them.
 * WebRTC messages reach the peer, unknown or broken input is at most logged, and transcript edits
 * map back to sync operations. The test shares the handler's MessageCommandQueue, and outgoing
 * text collects in the session's pendingMessages because no socket is opened.
 */
package app.session2

import analytics.AnalyticsTracker
import app.scope.toSyncOperation
import app.settings.DownloadChecker
import app.websocket.SignalNumberSpeakers
import app.websocket.TranscriptEdit
import app.websocket.TranscriptEditFactory
import app.websocket2.WebSocketClientSession
import ice.IceServerReceiver
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import transcript2.Insert
import transcript2.UpdateMessageId

class ProtocolRulesTest {
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Collects the message of each log line the handler writes, for the logging test.
     */
    private val sink = RealtimeSessionTest.Sink()
    private val peerCalls = ArrayList<String>()
    /**
     * A dynamic proxy implements IceServerReceiver by recording each call as its name followed by
     * its argument list, such as setRemoteOffer[o], and returning null.
     */
    private val peer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IceServerReceiver::class.java)) { _, method, args ->
        peerCalls += method.name + (args?.toList() ?: emptyList<Any?>())
        null
    } as IceServerReceiver
    private val queue = MessageCommandQueue(json)
    private val handler = WebRtcProtocolHandler(json, queue, sink)
    /**
     * The session gets an OkHttp client but is never connected here, and its unconfined scope runs
     * work on the calling thread.
     */
    private val session = WebSocketClientSession(HttpClient(OkHttp), AnalyticsTracker(arrayListOf(), object : DownloadChecker {
        override suspend fun isDownloadEnabled() = false
    }, CoroutineScope(Dispatchers.Unconfined), false), handler, CoroutineScope(Dispatchers.Unconfined))

    /**
     * Every incoming message goes through the handler with the same session, so pendingMessages
     * accumulates across calls within a test.
     */
    private fun receive(message: String) = handler.handleWebSocketMessage(session, message)

    @Test
    fun connectionSucceedSendsTheParamsFirstOnlyWithAPeer() {
        // Sent before any handshake, this message is held in the queue instead of reaching the
        // session.
        handler.sendWebSocketMessage(SignalNumberSpeakers(1))
        receive("""{"type":"connectionSucceed","hash":"h","reconnectionWsUrl":"ws://r"}""")
        // Without a peer, connectionSucceed leaves the state INITIAL and sends nothing.
        assertEquals(SessionState.INITIAL, queue.state)
        assertTrue(session.pendingMessages.isEmpty())

        handler.connection = peer
        receive("""{"type":"connectionSucceed","hash":"h","reconnectionWsUrl":"ws://r"}""")
        // With a peer set, the same message sends connectionParams and moves the queue to
        // CONNECTION_PARAMS_SENT.
        assertEquals(SessionState.CONNECTION_PARAMS_SENT, queue.state)
        assertTrue(session.pendingMessages.single().contains("\"type\":\"connectionParams\""))
        // What was queued before goes out with the next send, in order.
        receive("""{"type":"ping","serverTimeMs":7}""")
        // Index 0 is connectionParams, index 1 is the queued signalNumSpeakers, and index 2 is the
        // pong carrying serverTimeMs 7.
        assertEquals("""{"type":"signalNumSpeakers","numOfSpeakers":1}""", session.pendingMessages[1])
        assertTrue(session.pendingMessages[2].contains("\"serverTimeMs\":7"))
    }

    @Test
    fun pingsGetNoPongBeforeTheParams() {
        // On a fresh queue in the INITIAL state a ping is dropped: nothing is sent and nothing is
        // queued for later.
        queue.onPing(session, """{"type":"ping","serverTimeMs":7}""")
        assertTrue(session.pendingMessages.isEmpty())
        assertTrue(queue.pendingMessages.isEmpty())
    }

    @Test
    fun webrtcMessagesGoToThePeer() {
        handler.connection = peer
        // An offer makes the peer set it and create an answer, and an answer is only set. A
        // candidate is passed on as candidate, sdpMid and sdpMLineIndex, which gives
        // addIceCandidate[c, 0, 0].
        receive("""{"type":"webrtcRemoteUserAnswer","offer":{"sdp":"o","type":"offer"}}""")
        receive("""{"type":"webrtcRemoteUserAnswer","answer":{"sdp":"a","type":"answer"}}""")
        receive("""{"type":"webrtcRemoteUserAnswer","iceCandidate":{"candidate":"c","sdpMid":"0","sdpMLineIndex":0}}""")
        assertEquals(listOf("setRemoteOffer[o]", "createAnswer[]", "setRemoteAnswer[a]", "addIceCandidate[c, 0, 0]"), peerCalls)
    }

    @Test
    fun unknownAndBrokenMessagesAreOnlyLogged() {
        receive("""{"type":"somethingNew"}""")
        receive("""not json""")
        // The unknown type is logged as its raw text. The text that is not JSON adds no line to
        // this sink, so one line remains.
        assertEquals(listOf("""{"type":"somethingNew"}"""), sink.logs)
        receive("""{"type":"error","data":{"message":"x"}}""")
        // An error message becomes the second log line and keeps its raw type.
        assertTrue(sink.logs[1].contains("\"type\":\"error\""))
    }

    @Test
    fun editChainsMapBackToEvents() {
        // Arguments as given here: index 3, t1, m1, the word, and the language tag en-US.
        val insert = TranscriptEditFactory.createInsertEdit(3, "t1", "m1", "word", "en-US")
        val wire = json.encodeToString(TranscriptEdit.serializer(), insert)
        // The outgoing form is tagged transcriptEdit and marked as human in origin, and its
        // language is cut down to en.
        assertTrue(wire, wire.contains("\"type\":\"transcriptEdit\"") && wire.contains("\"origin\":\"human\"") && wire.contains("\"lang\":\"en\""))
        // Renaming the type to transcriptOperations gives the incoming form, decoded with the same
        // serializer.
        val received = json.decodeFromString(TranscriptEdit.serializer(), wire.replace("transcriptEdit", "transcriptOperations"))
        // The Insert keeps index 3, the word, en, t1, the edit's own mutation id and m1.
        assertEquals(Insert(3, "word", "en", "t1", insert.getMutationId(), "m1"), received.toSyncOperation())

        // A cursor edit with no index maps to UpdateMessageId with t1, m2 and its mutation id. The
        // hash argument does not appear in the result.
        val cursor = TranscriptEditFactory.createCursorEdit(null, "t1", "hash", "m2")
        assertEquals(UpdateMessageId("t1", "m2", cursor.getMutationId()), cursor.toSyncOperation())
        // An edit with no content maps to no operation.
        assertNull(TranscriptEdit(null).toSyncOperation())
    }
}
