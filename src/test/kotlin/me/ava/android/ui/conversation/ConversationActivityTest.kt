package me.ava.android.ui.conversation

import analytics.ParseAccountRepository
import account3.AccountStatus
import android.Manifest
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import app.backend.BackendJobsTest
import app.profile.ProfileParts.Companion.onIo
import app.prefs.SettingsRepository
import app.session2.WebRtcProtocolHandler
import app.websocket.Mutation
import app.websocket.TranscriptData
import app.websocket.TranscriptEdit
import app.websocket.TranscriptEditData
import app.websocket.TranscriptEditFactory
import com.google.firebase.auth.FirebaseAuth
import kotlinx.serialization.json.Json
import me.ava.android.startParse
import me.ava.android.ui.launcher.LauncherActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The conversation screen on the app's own Koin graph, against the backend stand-in (stubs/backend). */
@RunWith(RobolectricTestRunner::class)
class ConversationActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun stop() = BackendJobsTest.destroyParse()

    private fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aSignedInUserJoinsTheRoomAndSeesACaptionOfAnotherParticipantWithTheirName() {
        BackendJobsTest.startBackend()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.RECORD_AUDIO)
        val koin = GlobalContext.get()
        onIo {
            koin.get<SettingsRepository>().getSettingsDataStore(app).edit { it[stringPreferencesKey("backendUrl")] = BACKEND }
            BackendJobsTest.destroyParse()
            startParse(app, BACKEND)
            // Signed up as onboarding does: a temporary account, the anonymous sign-in, then the name.
            val accounts = koin.get<ParseAccountRepository>()
            accounts.createTemporaryUser().getOrThrow()
            FirebaseAuth.getInstance().signInAnonymously()
            accounts.createAccount("Ann").getOrThrow()
        }
        val screen = ActivityScenario.launch(ConversationActivity::class.java)
        // The screen joins the room; then another participant joins it and speaks.
        val handler = koin.get<WebRtcProtocolHandler>()
        compose.waitUntil(20_000) { !handler.conversationConfig.roomId.isNullOrEmpty() }
        val bea = OkHttpClient().newWebSocket(Request.Builder().url("${BACKEND.replace("http", "ws")}/ws").build(), object : WebSocketListener() { })
        bea.send("""{"type":"connectionParams","roomId":"${handler.conversationConfig.roomId}","speakerId":"bea-1","username":"Bea"}""")
        // Her caption as the app's own edits carry it: the speaker, then the text.
        val speaker = TranscriptEdit(TranscriptEditData(Mutation("m1", TranscriptData(index = 0, speakerId = "bea-1"), "lucy", "changeSpeaker"), "t1"))
        listOf(speaker, TranscriptEditFactory.createInsertEdit(0, "t1", speaker.getMutationId(), "Hello Ann", "en-US"))
            .forEach { bea.send(Json.encodeToString(TranscriptEdit.serializer(), it)) }

        // Her caption shows, under her name.
        waitForText("Hello Ann")
        waitForText("Bea")
        bea.close(1000, null)
        screen.close()

        // Once onboarding has the hearing profile, a new start from the launcher opens the
        // conversation (its progress bar animates forever: frames wait for the clock meanwhile).
        onIo { koin.get<ParseAccountRepository>().updateHearingProfile(AccountStatus.Hearing).getOrThrow() }
        ShadowChoreographer.setPaused(true)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        var next: Intent? = null
        repeat(400) { if (next == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); next = shadowOf(launcher.get()).nextStartedActivity } }
        launcher.destroy()
        ShadowChoreographer.setPaused(false)
        assertEquals(ConversationActivity::class.java.name, next?.component?.className)
    }

    companion object {
        private val BACKEND = "http://127.0.0.1:${System.getenv("BACKEND_PORT") ?: "8090"}"
    }
}
