/*
 * Runs the account data sources against a local JDK HTTP server or Firebase, then checks both the
 * parsed result and each request the server saw. The backend helper starts the server and writes
 * its address into the backend URL setting, and the sources read their base URL from there. Every
 * handler logs its request into the shared requests list. Each test then compares that list with
 * the exact method, path with query, and Authorization header it expects.
 */
package account

import android.util.Base64
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.di3.LocaleProvider
import account3.Account
import app.language.Page
import app.prefs.SettingsRepository
import app.profile.ProfileParts.Companion.onIo
import app.serialization2.Transcript
import app.prefs.UserPreferences
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountDataJobsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val json = Json { ignoreUnknownKeys = true }
    private val client = HttpClient { install(ContentNegotiation) { json(json) } }
    /**
     * One entry per request that reaches a registered path, written as "METHOD URI Authorization";
     * the tests compare it whole, so an extra or missing call fails them.
     */
    private val requests = mutableListOf<String>()

    /** A local backend answering each path with its JSON; the backend URL setting points at it. */
    private suspend fun backend(vararg routes: Pair<String, String>): Pair<HttpServer, SettingsRepository> {
        // Port 0 lets the system pick a free port, which is later read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A context serves its path and every path below it, and every handler answers 200 with
        // the same fixed JSON, whatever the method or query.
        for ((path, reply) in routes) server.createContext(path) { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI} ${exchange.requestHeaders.getFirst("Authorization")}"
            val body = reply.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length is declared before writing, and closing the body stream through use ends
            // the exchange.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val settings = SettingsRepository(context, LocaleProvider(context), Json)
        // The URL has no trailing slash, so a source that appends "/turnCredentials" reaches the
        // registered context.
        settings.getSettingsDataStore(context).edit { it[stringPreferencesKey("backendUrl")] = "http://127.0.0.1:${server.address.port}" }
        return server to settings
    }

    @Test
    fun turnCredentialsAreFetchedFromTheBackendSettingWithTheUsersToken() = onIo {
        // trimMargin removes the leading "|" from the second line; the resulting line break is
        // only whitespace to the JSON parser.
        val (server, settings) = backend("/turnCredentials" to """{"ok":true,"turnCredentials":[{"urls":["turn:127.0.0.1:3478"],
            |"username":"u1","credential":"c1"}],"custom_error_code":null,"error":null}""".trimMargin())
        val user = FirebaseAuth.getInstance().signInAnonymously().result.user
        val token = AuthSource(FirebaseAuth.getInstance(), client, settings).getToken().getOrThrow()

        val credentials = TurnCredentialsFetcher(client, settings).fetchTurnCredentials(token).getOrThrow()
        server.stop(0)

        assertEquals(listOf("turn:127.0.0.1:3478"), credentials.single().urls)
        assertEquals("c1", credentials.single().credential)
        // The expected header is Basic authentication of "firebase-mobile:" followed by the user's
        // ID token. NO_WRAP keeps the Base64 on one line, so it can be compared with the header as
        // a plain string.
        val basic = Base64.encodeToString("firebase-mobile:${user.getIdToken(false).result.token}".toByteArray(), Base64.NO_WRAP)
        assertEquals(listOf("POST /turnCredentials Basic $basic"), requests)
    }

    @Test
    fun theUserComesFromUsersMeForTheStoredAccount() = onIo {
        val (server, settings) = backend("/api/v1.1/users/me" to """{"ok":true,"user":{"hearingProfile":1,
            |"features":{"enableScribe":true},"parse":{"avaId":"ava-1"}},"wsUrl":"ws://127.0.0.1/ws"}""".trimMargin())
        val user = FirebaseAuth.getInstance().signInAnonymously().result.user
        val preferences = UserPreferences(context, json)
        // The stored account supplies the avaId and firebaseAuthUID query parameters that fetchMe
        // sends.
        preferences.setAccount(Account(avaId = "ava-1", firebaseAuthUID = user.uid))

        val me = UserRemoteSource(client, "1.0", settings, AuthSource(FirebaseAuth.getInstance(), client, settings), preferences).fetchMe().getOrThrow()
        server.stop(0)

        assertEquals("ava-1", me.user?.parse?.avaId)
        assertEquals(true, me.user?.features?.enableScribe)
        // The query carries the stored account, channel=android and the "1.0" given to the
        // constructor, in that order; the ID token goes as a Bearer token.
        assertEquals(listOf("GET /api/v1.1/users/me?avaId=ava-1&firebaseAuthUID=${user.uid}&channel=android&appVersion=1.0 Bearer ${user.getIdToken(false).result.token}"), requests)
    }

    @Test
    fun boostedWordsAreAddedAndRemovedInTheTranscriptsDocument() = onIo {
        FirebaseAuth.getInstance().signInAnonymously()
        val source = LandaRaDataSource()
        // This first add's result is not checked; it only seeds the document with two words.
        source.addLandaRa("room-7", listOf("Ava", "captions"))
        val afterAdd = source.addLandaRa("room-7", listOf("Ava")).getOrThrow()
        val afterRemove = source.removeBoostedWord("room-7", "Ava").getOrThrow()

        // The second add appends even though "Ava" is already present. Removing "Ava" then drops
        // both copies, leaving only "captions", both in the result and in the stored "increase"
        // field.
        assertEquals(listOf("Ava", "captions", "Ava"), afterAdd)
        assertEquals(listOf("captions"), afterRemove)
        val stored = FirebaseFirestore.getInstance().collection("transcript-boost").document("room-7").get().result
        assertEquals(listOf("captions"), stored.get("increase"))
        assertEquals(FirebaseAuth.getInstance().uid, stored.get("firebaseUID"))
    }

    @Test
    fun theUsersCreditsFollowTheirDocument() = onIo {
        val users = FirebaseFirestore.getInstance().collection("users")
        users.document("ava-9").set(mapOf("paidPremiumTimeInMs" to 1000L, "recurringPremiumTimeInMs" to 500L))
        // observeUser emits paid plus recurring time: 1000 + 500 = 1500. On that value, onEach
        // zeroes the paid time, so the second emission is 0 + 500 = 500. take(2) completes the
        // flow, and the 10 s timeout bounds the wait for the update.
        val credits = withTimeout(10_000) {
            UserDataSource().observeUser("ava-9").take(2).map { it!!.totalPremiumTimeInMs }
                .onEach { if (it == 1500L) users.document("ava-9").update("paidPremiumTimeInMs", 0L) }
                .toList()
        }

        assertEquals(listOf(1500L, 500L), credits)
    }

    @Test
    fun savedTranscriptsPageInFromTheCursorWithTheUsersToken() = onIo {
        val (server, settings) = backend("/api/v1/users/me/transcripts" to """[{"roomId":"r2","title":"two"},{"roomId":"r1"}]""")
        val user = FirebaseAuth.getInstance().signInAnonymously().result.user
        val store = RemoteUserStore(client, settings, AuthSource(FirebaseAuth.getInstance(), client, settings), FirebaseAuth.getInstance())

        // The arguments are avaId, a cursor of "r3" and a limit of 2; the route answers two
        // transcripts.
        val page = store.fetchTranscripts("ava-1", "r3", 2).getOrThrow()
        server.stop(0)

        assertEquals(listOf("r2", "r1"), page.items.map { (it as Transcript).roomId })
        // The page carries the cursor passed in, the last item's roomId "r1", true, and the same
        // items.
        assertEquals(Page("r3", "r1", true, page.items), page)
        // This request names the user with firebaseAuthID, sends the limit, and passes the cursor
        // as before.
        assertEquals(listOf("GET /api/v1/users/me/transcripts?avaId=ava-1&firebaseAuthID=${user.uid}&limit=2&before=r3 Bearer ${user.getIdToken(false).result.token}"), requests)
    }
}
