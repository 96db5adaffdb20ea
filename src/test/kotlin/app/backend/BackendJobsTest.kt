package app.backend

import account.AuthSource
import account.CloudFunctionsClient
import account.ParseAccountDataSource
import account.RemoteUserStore
import account.SubscriptionDataSource
import account.TurnCredentialsFetcher
import account.UserDataSource
import account.UserRemoteSource
import account2.WordCounter
import account3.Account
import analytics.BillingService
import analytics.ParseAccountRepository
import analytics.SessionController
import com.google.firebase.auth.FirebaseAuth
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.account.ConversationConfig
import app.account.EmailSignIn
import app.audio.AudioEngine
import app.audio.SoundDetectionService
import app.call.MessageSender
import app.gateway.ConfigFetcher
import app.landara.LandaRaState
import app.profile.ProfileParts
import app.rest.OngoingSubscription
import app.profile.ProfileParts.Companion.onIo
import app.serialization2.Speaker
import app.serialization2.Transcript
import app.session2.MessageCommandQueue
import app.session2.RealtimeSessionTest
import app.session2.SessionManager
import app.session2.WebRtcProtocolHandler
import app.transcription.TranscriptionSession
import app.websocket.ConnectionParamsUpdate
import app.websocket2.SessionEnv
import com.parse.Parse
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.serialization.kotlinx.json.json
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import me.ava.android.service.datastore.parse.ParseAccountHolder
import me.ava.android.startParse
import okhttp3.mockwebserver.MockResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rtc.IceServerFetcher
import transcript2.ConnectionAction
import transcript2.Insert
import transcript2.RoomInfo
import ui.state.ConversationStateHolder

/**
 * The jobs that reach the backend, through the app's own classes, against the backend stand-in
 * (stubs/backend, started here when it is not up), with the backend setting pointed at it.
 */
@RunWith(RobolectricTestRunner::class)
class BackendJobsTest {

    /** The account parts as the app builds them (their own local server stays unused). */
    private val parts = ProfileParts { _, _ -> null as MockResponse? }
    private val accounts = ParseAccountRepository(parts.auth, ParseAccountDataSource(parts.app, ParseAccountHolder, parts.prefs), parts.prefs, parts.tracker)
    /** The app's IO scope: a failing child (here the on-device recognizer, whose native code can't load) leaves the rest running. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })

    @Before
    fun pointAtTheBackend() = runBlocking {
        parts.settings.getSettingsDataStore(parts.app).edit { it[stringPreferencesKey("backendUrl")] = BACKEND }
        // One Parse a process: another test's is let go first.
        destroyParse()
        startParse(parts.app, parts.settings.getBackendUrl())
    }

    @After
    fun close() {
        scope.cancel()
        parts.close()
        destroyParse()
    }

    private suspend fun signUp(name: String) = signUp(accounts, name)

    @Test
    fun theProfileComesFromUsersMeForTheSignedUpAccount() {
        val account = onIo { signUp("Bo") }
        val me = onIo { parts.profiles.getUser(forceRefresh = true) }.getOrThrow()

        assertEquals(listOf(account.avaId, account.avaName), listOf(me.user?.parse?.avaId, me.user?.parse?.avaName))
        assertEquals(OngoingSubscription.FREE, me.user?.subscription?.ongoingSubscription)
    }

    @Test
    fun eachSignUpGetsANameOfItsOwnAndSigningInByEmailFindsTheAccount() {
        val first = onIo { signUp("Ann Lee") }
        val second = onIo { signUp("Ann Lee") }
        assertNotEquals(first.avaName, second.avaName)
        assertTrue(second.avaName, listOf(first, second).all { it.avaName.matches(Regex("annlee\\d*")) })

        // The second links an email, which its account keeps; a new install signs in with it.
        val email = "ann.${second.avaId}@example.org"
        onIo { accounts.linkAccount(email, "secret1"); accounts.updateEmails(EmailSignIn("", email)); accounts.saveAccount(null) }
        onIo { accounts.createTemporaryUser() }
        val signIn = onIo { accounts.updateAccountDetails(EmailSignIn("secret1", email)) }.getOrThrow()

        assertEquals(listOf(second.avaId, second.avaName), listOf(signIn.account.avaId, signIn.account.avaName))
    }

    /** A signed-up user's saved transcripts list and open (the backend keeps the account to the user its token names); a missing one is no transcript. */
    @Test
    fun aSignedUpUsersTranscriptsListAndOpen() {
        val account = onIo { signUp("Cy") }
        asOperator("classes/Transcript", """{"avaId":"${account.avaId}","roomId":"${account.avaId}-1","startTimestampMs":1,"title":"Talk"}""", "POST")
        val store = RemoteUserStore(parts.client, parts.settings, parts.auth, parts.firebase)

        val page = onIo { store.fetchTranscripts(account.avaId, "", 10) }.getOrThrow()
        assertEquals(listOf("Talk"), page.items.map { (it as Transcript)._title })
        assertEquals("Talk", onIo { store.fetchTranscript(account.avaId, "${account.avaId}-1") }.getOrThrow()._title)
        assertTrue(onIo { store.fetchTranscript(account.avaId, "${account.avaId}-2") }.isFailure)
    }

    /** The organisation trial the backend's operator offered a signed-up user activates. */
    @Test
    fun aSignedUpUsersOfferedOrganisationTrialActivates() {
        val account = onIo { signUp("Di") }
        val stored = asOperator("classes/Account?where=%7B%22avaId%22:%22${account.avaId}%22%7D")
        val subscription = Regex("\"subscription\":\\{[^}]*\"objectId\":\"(\\w+)\"").find(stored)!!.groupValues[1]
        asOperator("classes/Subscription/$subscription", """{"orgTrialEligible":true}""")
        val billing = BillingService(parts.prefs, UserDataSource(), ConfigFetcher(parts.app, scope), SubscriptionDataSource(parts.client, "1", parts.firebase, parts.settings), parts.auth)

        assertTrue(onIo { billing.upgradeIfEligible() }.isSuccess)
        assertEquals(OngoingSubscription.PRO, onIo { parts.profiles.getUser(forceRefresh = true) }.getOrThrow().user?.subscription?.ongoingSubscription)
    }

    /** One participant of the conversation, wired as the app's definitions wire it. */
    private inner class Participant {
        val http = HttpClient(OkHttp) { install(WebSockets); install(ContentNegotiation) { json(parts.json) } }
        val handler = WebRtcProtocolHandler(parts.json, MessageCommandQueue(parts.json), RealtimeSessionTest.Sink())
        val languages = analytics.SessionManager(parts.auth, parts.settings, CloudFunctionsClient(parts.client, parts.settings), Unit, scope)
        val engine = AudioEngine(parts.app, SoundDetectionService(parts.app, languages, scope), scope)
        val channel = SessionManager(SessionEnv(http, parts.tracker, Dispatchers.IO),
            IceServerFetcher(parts.app, TurnCredentialsFetcher(http, parts.settings), parts.auth, parts.tracker, engine, parts.settings), handler, parts.prefs)
        val billing = BillingService(parts.prefs, UserDataSource(), ConfigFetcher(parts.app, scope), SubscriptionDataSource(http, "1", parts.firebase, parts.settings), parts.auth)
        val controller = SessionController(parts.auth, parts.prefs, UserRemoteSource(http, "1", parts.settings, parts.auth, parts.prefs), handler, channel,
            TranscriptionSession(parts.app, engine, parts.settings, engine, scope), billing, engine, scope)

        /** Signs up and starts the conversation, as the conversation screen does for the stored account. */
        suspend fun start(name: String): Account {
            val account = signUp(name)
            controller.connect(ConversationConfig(speakerId = account.avaId, username = account.userName, currentLanguage = "en-US")).getOrThrow()
            withTimeout(20_000) { controller.stateView.first { it == ConnectionAction.Reconnected } }
            return account
        }

        suspend fun room(size: Int) = withTimeout(20_000) { handler.eventFlow.filterIsInstance<RoomInfo>().first { it.participants.size == size } }
    }

    @Test
    fun inARoomOfTwoOnesTypedMessageReachesTheOther() {
        val bea = Participant()
        onIo { bea.start("Bea") }
        val ann = Participant()
        val annAccount = onIo { ann.start("Ann") }
        // Bea joins Ann's room; Ann's own speaker is picked from the room, as the conversation's room collector does.
        bea.controller.sendMessage(ConnectionParamsUpdate(roomId = ann.handler.conversationConfig.roomId))
        val room = onIo { ann.room(2) }
        ann.controller.speaker = room.participants.filterIsInstance<Speaker>().first { it.myself == true }
        val received = scope.async { withTimeout(20_000) { bea.handler.eventFlow.filterIsInstance<Insert>().first() } }

        onIo {
            MessageSender(ann.channel, ConversationStateHolder(parts.app, LandaRaState()), parts.profiles, ann.languages, ann.controller,
                parts.tracker, WordCounter(parts.tracker, scope), scope).sendMessage(" Hello Bea ")
        }

        assertEquals("Hello Bea", onIo { received.await() }.message)
        val message = onIo { withTimeout(20_000) { bea.controller.messageFlow.first() } }
        assertEquals(annAccount.avaId, message.speakerId)
        listOf(ann, bea).forEach { it.controller.clear() }
    }

    companion object {
        val BACKEND = "http://127.0.0.1:${System.getenv("BACKEND_PORT") ?: "8090"}"

        /** Starts the backend stand-in unless it answers already (test.sh and .ci/run stop it). */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val log = File("target/backend-start.log")
            val started = ProcessBuilder("stubs/backend/start.sh").redirectErrorStream(true).redirectOutput(log).start().waitFor()
            check(started == 0) { log.readText() }
        }

        /** A call on the backend's Parse API as its operator (with the master key); a body is a change to the object. */
        fun asOperator(path: String, body: String? = null, method: String = "PUT"): String {
            val master = File("/tmp/backend-stand-in-${BACKEND.substringAfterLast(':')}.key").readText().trim()
            return OkHttpClient().newCall(Request.Builder().url("$BACKEND/parse/$path")
                .header("X-Parse-Application-Id", "local-app").header("X-Parse-Master-Key", master)
                .apply { if (body != null) method(method, body.toRequestBody("application/json".toMediaType())) }.build()).execute().body!!.string()
        }

        /** Sign-up as the app runs it: a temporary account, the anonymous sign-in, then the chosen name. */
        suspend fun signUp(accounts: ParseAccountRepository, name: String): Account {
            accounts.createTemporaryUser().getOrThrow()
            FirebaseAuth.getInstance().signInAnonymously()
            return accounts.createAccount(name).getOrThrow()
        }

        fun destroyParse() {
            // Its offline queue, which finds no connectivity service here, is dropped first.
            Parse::class.java.getDeclaredField("eventuallyQueue").apply { isAccessible = true }.set(null, null)
            // A queue that a background start made meanwhile fails to close; destroy has let it go by then, so once more.
            Parse::class.java.getDeclaredMethod("destroy").apply { isAccessible = true }.let { runCatching { it.invoke(null) }; it.invoke(null) }
        }
    }
}
