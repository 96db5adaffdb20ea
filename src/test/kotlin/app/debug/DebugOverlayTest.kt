/*
 * Runs the debug overlay end to end over a local server. A signed-in user whose profile enables
 * remote AI turns the overlay on. A logged socket error and a room status event then land in the
 * view model's state. The copy action puts that status on the clipboard, and the report action
 * posts it together with the error. The view model reads through a DebugController built on the
 * same ProfileParts services, and waits that need the main looper go through onIo.
 */
package app.debug

import account.CloudFunctionsClient
import analytics.SessionManager
import android.content.ClipboardManager
import android.content.Context
import app.audio.AudioEngine
import app.audio.SoundDetectionService
import app.login.ConnectionFlow
import app.profile.ProfileParts
import app.profile.ProfileParts.Companion.onIo
import app.profile.ProfileParts.Companion.reply
import app.session2.RealtimeSessionTest
import app.settings2.ReportIssue
import app.state.ConnectionStatus
import app.websocket.MessageType
import debugstate.DebugStateHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import viewmodel2.ActivityHost

@RunWith(RobolectricTestRunner::class)
class DebugOverlayTest {

    @Test
    fun showsConnectionErrorsAndRoomStatusThenCopiesAndReports() = runBlocking {
        val reports = ArrayList<String>()
        // Only two routes answer; ProfileParts gives every other path a 404. Each report body is
        // captured into reports for the final checks.
        val parts = ProfileParts { path, request ->
            when (path) {
                "/api/v1.1/users/me" -> reply("""{"ok":true,"user":{"features":{"remote-ai":true},"parse":{"avaId":"ava-1","avaName":"tom"}}}""")
                "/reportIssue" -> MockResponse().setResponseCode(201).setBody("""{"ok":true}""").also { reports += request.body.readUtf8() }
                else -> null
            }
        }
        parts.signIn("ava-1")
        val holder = DebugStateHolder()
        // The session manager, audio engine and controller share the ProfileParts unconfined
        // scope, so their launched work starts on the calling thread.
        val sessions = SessionManager(parts.auth, parts.settings, CloudFunctionsClient(parts.client, parts.settings), Unit, parts.scope)
        val engine = AudioEngine(parts.app, SoundDetectionService(parts.app, sessions, parts.scope), parts.scope)
        val controller = DebugController(holder, parts.profiles, sessions, engine, ConnectionFlow(parts.app), parts.scope)

        // The view model refreshes at once: the remote-AI flag turns the overlay on and mirrors the connection.
        // (Its profile call waits on the user's ID token, whose task answers on the main looper.)
        val viewModel = MainViewModel(holder, controller, parts.app)
        // The expected name is the profile's avaName tom with an ampersand in front, as the view
        // model's state holds it.
        onIo { withTimeout(10_000) { viewModel.store.first { it.isEnabled && it.avaName == "&tom" && it.internetConnection == ConnectionStatus.Connected } } }
        // The websocket status is pushed by hand; nothing in this test opens a socket.
        controller.statusTracker.updateWebSocketStatus(ConnectionStatus.Connected)
        withTimeout(10_000) { viewModel.store.first { it.wsConnection == ConnectionStatus.Connected } }
        controller.addLog("ws", "socket closed", LogLevel.Error)
        // ROOM is the room status JSON from RealtimeSessionTest, and its conversationId is c1.
        controller.recordEvent(RealtimeSessionTest.ROOM, MessageType.ROOM_STATUS_UPDATE)
        val state = viewModel.store.value
        assertEquals("socket closed", state.errors.single().message)
        // The stored raw text has a space after the colon, while ROOM has none, so the event is
        // kept in a reformatted form.
        assertTrue(state.lastRoomStatusUpdate!!.raw.contains("\"conversationId\": \"c1\""))

        val activity = Robolectric.buildActivity(ActivityHost::class.java).setup().get()
        // Only the effect on the clipboard is checked: its first item holds the same spaced room
        // status.
        onIo { updateStateContinuation(viewModel, activity, state) }
        val clip = (parts.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.contains("\"conversationId\": \"c1\""))

        // The report's text fields are arbitrary. The /reportIssue route captures the compact JSON
        // body that is sent.
        onIo { sendReportContinuation(viewModel, activity, "note", "crash", "subject", "details", ReportIssue("prod", "R1", "", "", 1, "", "", "")) }
        // The report was captured by the dispatcher while the call ran, so it can be read after
        // the server shuts down.
        parts.close()
        val report = reports.single()
        assertTrue(report.contains("\"conversationId\":\"c1\""))
        assertTrue(report.contains("socket closed"))
    }
}
