/*
 * Drives SessionController.connect against a MockWebServer backend that first refuses the user and
 * then accepts them. A recording MessageChannel shows whether and how the room channel was opened.
 * The controller's state is read after each call. A ConnectedRemote event is then pushed through
 * the shared protocol handler, and a chosen language must reach the handler's config and its
 * outgoing queue.
 */
package analytics

import account.AuthSource
import account.CloudFunctionsClient
import account.SubscriptionDataSource
import account.UserDataSource
import account.UserRemoteSource
import account3.Account
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.account.ConversationConfig
import app.audio.AudioEngine
import app.audio.SoundDetectionService
import app.di3.LocaleProvider
import app.gateway.ConfigFetcher
import app.messaging.MessageChannel
import app.prefs.SettingsRepository
import app.prefs.UserPreferences
import app.profile.ProfileParts.Companion.onIo
import app.session2.MessageCommandQueue
import app.session2.RealtimeSessionTest
import app.session2.WebRtcProtocolHandler
import app.transcription.TranscriptionSession
import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import transcript.AuthorizationException
import transcript2.ConnectedRemote
import transcript2.ConnectionAction

@RunWith(RobolectricTestRunner::class)
class SessionControllerTest {

    /** The session opens only when the backend accepts the user; paid ASR follows the user's premium time; the room hears a language chosen. */
    @Test
    fun connectOpensTheChannelOnlyForAnAcceptedUser() = onIo {
        val context = RuntimeEnvironment.getApplication()
        val json = Json { ignoreUnknownKeys = true }
        val server = MockWebServer()
        // The queued replies are served in order: the first connect gets the refusal carrying
        // "account locked", the second gets an accepted reply with a null user.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"ok":false,"custom_error_code":105,"error":{"error":{"content":{"msg":"account locked"},"_custom_error_code":105,"name":null,"statusCode":403,"type":null},"req":null,"user":null}}"""))
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"ok":true,"user":null}"""))
        server.start()
        val settings = SettingsRepository(context, LocaleProvider(context), json)
        // server.url("") ends with "/", so it is trimmed to match a base URL that paths are
        // appended to.
        settings.getSettingsDataStore(context).edit { it[stringPreferencesKey("backendUrl")] = server.url("").toString().trimEnd('/') }
        val prefs = UserPreferences(context, json)
        prefs.setAccount(Account(avaId = "u1"))
        val auth = FirebaseAuth.getInstance().apply { signInAnonymously() }
        val http = HttpClient(OkHttp) { install(ContentNegotiation) { json(json) } }
        val authSource = AuthSource(auth, http, settings)
        // The job is cancelled before use, so anything launched in this scope is cancelled before
        // its body runs.
        val idle = CoroutineScope(Job().apply { cancel() })
        // The handler is shared: its event flow serves as the channel's scope, and the test later
        // feeds events in through its eventChannel.
        val handler = WebRtcProtocolHandler(json, MessageCommandQueue(json), RealtimeSessionTest.Sink())
        val opened = ArrayList<Pair<String, ConversationConfig>>()
        // The channel records each address and config it is asked to connect with, and always
        // reports success.
        val channel = object : MessageChannel {
            override val scope = handler.eventFlow
            override suspend fun connect(address: String, config: ConversationConfig, reuseConnection: Boolean): Result<Unit> {
                opened += address to config
                return Result.success(Unit)
            }
            override fun reset(keepConnection: Boolean) {}
            override suspend fun reportStatus() {}
            override suspend fun renewUserSession() {}
        }
        val languages = SessionManager(authSource, settings, CloudFunctionsClient(http, settings), Unit, idle)
        val billing = BillingService(prefs, UserDataSource(), ConfigFetcher(context, idle), SubscriptionDataSource(http, "1", auth, settings), authSource)
        val engine = AudioEngine(context, SoundDetectionService(context, languages, idle), idle)
        // A live scope: the controller follows the channel's state in it.
        val live = CoroutineScope(Dispatchers.IO)
        val controller = SessionController(
            authSource, prefs, UserRemoteSource(http, "1", settings, authSource, prefs), handler, channel,
            TranscriptionSession(context, engine, settings, engine, idle), billing, engine, live
        )
        val config = ConversationConfig(speakerId = "u1", usePaidAsr = true)

        // With the refusal, connect returns an AuthorizationException carrying the nested msg. The
        // state is Disconnected and the channel is never opened.
        val refused = controller.connect(config)
        assertEquals("account locked", (refused.exceptionOrNull() as AuthorizationException).message)
        assertEquals(ConnectionAction.Disconnected, controller.stateView.value)
        assertTrue(opened.isEmpty())

        assertTrue(controller.connect(config).isSuccess)
        // After acceptance, the state stays Reconnecting until the room reports itself connected.
        // The channel's address is the user's token.
        assertEquals(ConnectionAction.Reconnecting, controller.stateView.value)
        assertEquals(authSource.getToken().getOrThrow(), opened.single().first)
        // No premium time: paid ASR goes off whatever the caller asked.
        assertEquals(config.copy(usePaidAsr = false), opened.single().second)

        // Once connected, a spoken language chosen (RoomActions.removeRoom) is sent to the room.
        handler.eventChannel.emit(ConnectedRemote(null))
        // The controller follows the channel's state in the IO scope, so the test polls every 10
        // ms, for at most 10 s.
        withTimeout(10_000) { while (!controller.isConnected()) delay(10) }
        controller.startConnection("fr")
        assertEquals("fr", handler.conversationConfig.currentLanguage)
        // The language message is the last one queued, and it carries the JSON pair "lang":"fr".
        assertTrue(handler.messageQueue.pendingMessages.last().contains("\"lang\":\"fr\""))
        // Cancelling the live scope stops the controller's collection before the server shuts down
        // and the user signs out.
        live.cancel()
        server.shutdown()
        auth.signOut()
    }
}
