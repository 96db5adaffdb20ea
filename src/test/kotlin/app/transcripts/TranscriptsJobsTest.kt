/*
 * Exercises the saved-transcript list, the detail screen, paging and search against a local
 * HttpServer that plays the transcripts endpoint, with the user's Firestore route documents
 * deciding deletion and titles. start builds the real repositories by hand on one IO scope and
 * points the settings' backendUrl at the server. It then signs in anonymously and registers the
 * view models in a fresh Koin context; stop undoes this. Tests fill saved through save before
 * launching anything, because serve reads it on every request. listState and titles read the list
 * view model's store state through the activity.
 */
package app.transcripts

import account.AuthSource
import account.ParseAccountDataSource
import account.RemoteUserStore
import account.UserRemoteSource
import account3.Account
import analytics.AnalyticsTracker
import analytics.ProfileRepository
import analytics.UserRepository
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import app.AppContext
import app.di3.LocaleProvider
import app.prefs.SettingsRepository
import app.prefs.TranscriptReadStore
import app.prefs.UserPreferences
import app.profile.ProfileParts.Companion.onIo
import app.search.SearchAllUseCase
import app.search.SearchLauncher
import app.search.SearchViewModel
import app.serialization2.Bloc
import app.serialization2.Speaker
import app.serialization2.Transcript
import app.settings.DownloadChecker
import app.transcript.TranscriptViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import me.ava.android.service.datastore.parse.ParseAccountHolder
import me.ava.android.ui.transcript.TranscriptActivity
import me.ava.android.ui.transcripts.TranscriptsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import transcript.Data
import transcript.TranscriptStateHolder

/**
 * The lateinit fields are set in start before any test body runs and are shared by the helpers
 * below.
 */
@RunWith(RobolectricTestRunner::class)
class TranscriptsJobsTest {
    /**
     * Finds and drives nodes of the activities that ActivityScenario launches, and waits on
     * conditions.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Shared by serve's encoding and the client's decoding; unknown keys in a reply are ignored
     * when it is decoded.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val client = HttpClient { install(ContentNegotiation) { json(json) } }
    /**
     * The nanosecond suffix gives each test instance its own user, and so its own routes
     * collection in Firestore.
     */
    private val avaId = "ava-${System.nanoTime()}"
    private val routes = FirebaseFirestore.getInstance().collection("users").document(avaId).collection("routes")
    /**
     * The backend's stored transcripts in insertion order; serve sorts them again on every
     * request.
     */
    private val saved = mutableListOf<Transcript>()
    private lateinit var server: HttpServer
    private lateinit var readStore: TranscriptReadStore
    private lateinit var users: UserRepository
    /**
     * A factory rather than an instance: Koin calls it once per TranscriptsActivity scope, and the
     * search test calls it directly.
     */
    private lateinit var listViewModel: () -> TranscriptsViewModel

    /**
     * The backend's saved transcripts: newest first, `limit` of them older than `before`; each
     * route document of the user says whether it was deleted and its title.
     */
    private fun serve(path: String, query: Map<String, String>): String {
        // Every request must carry this test's avaId and the signed-in Firebase uid; check throws
        // otherwise.
        val uid = FirebaseAuth.getInstance().uid
        check(query["avaId"] == avaId && query["firebaseAuthID"] == uid)
        // Route documents are read on every request, so a deletion or rename written to Firestore
        // shows in the next response. A transcript whose route has deleted set to true is left
        // out.
        val live = saved.sortedByDescending { it.startTimestampMs }.mapNotNull { transcript ->
            val route = routes.document(transcript.roomId).get().result
            if (route.get("deleted") == true) null else transcript.copy(_title = route.get("title") as String)
        }
        // The path /api/v1/users/me/transcripts/r02 gives the id r02, while the bare list path
        // gives an empty id.
        val id = path.substringAfter("/transcripts").trim('/')
        // single throws when the id is absent or its route is deleted.
        if (id.isNotEmpty()) return json.encodeToString(Transcript.serializer(), live.single { it.roomId == id })
        // A missing or unknown before cursor gives -1, so the page starts at the newest. With
        // before r23 among r25..r01 the index is 2, and the page starts at r22.
        val before = live.indexOfFirst { it.roomId == query["before"] }
        // limit is required, because getValue throws without it. With 25 live items and limit 20,
        // the page after r06 holds r05 down to r01.
        val page = live.drop(before + 1).take(query.getValue("limit").toInt())
        return json.encodeToString(ListSerializer(Transcript.serializer()), page)
    }

    /** Saves a conversation's transcript as the backend does, with its route document. */
    private fun save(n: Int, text: String) {
        // Ids are zero-padded to two digits, r01 to r25, which the tests name directly.
        val roomId = "r%02d".format(n)
        routes.document(roomId).set(mapOf("title" to "Talk $n"))
        // The start time is n minutes, so a larger n sorts newer. Each transcript has an s1 bloc
        // with the given text and an s2 bloc saying thanks n.
        saved += Transcript(roomId = roomId, _title = "Talk $n", startTimestampMs = n * 60_000L, endTimestampMs = n * 60_000L + 5_000,
            blocs = listOf(Bloc("s1", text, "en"), Bloc("s2", "thanks $n", "en")),
            speakers = listOf(Speaker("s1", null, "Ann", null, null, false, null, null, "ann", null),
                Speaker("s2", null, "Bob", null, null, false, null, null, "bob", null)))
    }

    @Before
    fun start() = runBlocking {
        // Port 0 lets the system pick a free port, which is read back later from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/v1/users/me/transcripts") { exchange ->
            val query = exchange.requestURI.rawQuery.split("&").associate {
                it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
            val body = serve(exchange.requestURI.path, query).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The exact byte length is sent as the content length, and use closes the body after
            // the single write.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val settings = SettingsRepository(context, LocaleProvider(context), Json)
        // The backend URL is written into the settings DataStore before any repository or request
        // below exists.
        settings.getSettingsDataStore(context).edit { it[stringPreferencesKey("backendUrl")] = "http://127.0.0.1:${server.address.port}" }
        // result is read directly off the Task. This uid is the one serve checks on every request.
        val uid = FirebaseAuth.getInstance().signInAnonymously().result.user.uid
        val preferences = UserPreferences(context, json)
        preferences.setAccount(Account(avaId = avaId, firebaseAuthUID = uid))
        readStore = TranscriptReadStore(context)
        val auth = AuthSource(FirebaseAuth.getInstance(), client, settings)
        // A single supervised IO scope is shared by every repository and view model built here, so
        // one failing child job does not cancel the others.
        val io = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // The tracker gets an empty list and a download checker that always answers false.
        val tracker = AnalyticsTracker(arrayListOf(), object : DownloadChecker {
            override suspend fun isDownloadEnabled() = false
        }, io, false)
        users = UserRepository(preferences, RemoteUserStore(client, settings, auth, FirebaseAuth.getInstance()), readStore, io)
        val profiles = ProfileRepository(preferences, UserRemoteSource(client, "1.0", settings, auth, preferences),
            ParseAccountDataSource(context, ParseAccountHolder, preferences), auth, tracker, AppContext(context), io)
        // Each call builds a fresh state holder and search model, but every one shares users,
        // profiles and tracker from this set-up.
        listViewModel = {
            val store = TranscriptStateHolder(context)
            val search = SearchViewModel(store, users, io)
            TranscriptsViewModel(store, search, SearchLauncher(store, profiles, tracker), SearchAllUseCase(store, users, search, tracker, io), tracker, context)
        }
        // Any context left by the Application or a previous test is stopped first, because
        // startKoin throws while another context is running.
        stopKoin()
        startKoin {
            androidContext(context)
            modules(module {
                single { users }
                scope<TranscriptsActivity> { viewModel { listViewModel() } }
                scope<TranscriptActivity> { viewModel { TranscriptViewModel(get(), get()) } }
            })
        }
        // The last expression of runBlocking is its result, so Unit keeps start returning Unit, as
        // JUnit expects.
        Unit
    }

    @After
    fun stop() {
        // Teardown undoes start: Koin first, then the server, then the Firebase session, so the
        // next test signs in afresh.
        stopKoin()
        server.stop(0)
        FirebaseAuth.getInstance().signOut()
    }

    private fun listState(list: ActivityScenario<TranscriptsActivity>): Data? {
        var state: Data? = null
        // The state is read on the main thread into a local; any state that is not Data gives
        // null.
        list.onActivity { state = it.viewModel.store.stateFlow.value as? Data }
        return state
    }

    /**
     * Returns transcript ids, not titles, in display order; an absent state gives an empty list.
     */
    private fun titles(list: ActivityScenario<TranscriptsActivity>) = listState(list)?.transcripts.orEmpty().map { it.id }

    @Test
    fun savedTranscriptsPageInAreFoundDeletedAndOpenedOnesMarkedRead() {
        (1..25).forEach { save(it, if (it == 7) "the budget for May" else "hello $it") }
        val list = ActivityScenario.launch(TranscriptsActivity::class.java)
        // The first page holds 20 of the 25 transcripts, newest first.
        compose.waitUntil(10_000) { titles(list).size == 20 }
        assertEquals("r25", titles(list).first())

        // Index 20 lies past the first page's end; the wait below expects all 25 loaded and paging
        // idle.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(20)
        compose.waitUntil(10_000) { listState(list)!!.let { it.transcripts.size == 25 && !it.page.isLoading } }

        compose.onNode(hasSetTextAction()).performTextInput("Budget")
        // The query's capital B differs from the bloc text "the budget for May", so the match
        // ignores case.
        compose.waitUntil(10_000) { titles(list) == listOf("r07") }
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.waitUntil(10_000) { titles(list).size == 25 }

        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
        compose.onNodeWithText("Edit").performClick()
        compose.waitUntil(10_000) { listState(list)!!.isEditing }
        // In editing mode a click on the row selects it.
        compose.onNodeWithText("Talk 25").performClick()
        compose.waitUntil(10_000) { listState(list)!!.transcripts.first().isSelected }
        compose.onNodeWithText("Delete").performClick()
        compose.waitUntil(10_000) { listState(list)!!.isDeleteModalVisible }
        // The modal's confirm button is the last node labelled Delete, after the toolbar's.
        compose.onAllNodesWithText("Delete").onLast().performClick()
        compose.waitUntil(10_000) { titles(list).firstOrNull() == "r24" }
        // The deletion is recorded in the route document, so serve leaves r25 out from now on.
        assertEquals(true, routes.document("r25").get().result.get("deleted"))

        compose.onNodeWithText("Talk 24").performClick()
        var opened: Intent? = null
        compose.waitUntil(10_000) {
            // The first started intent is kept, so a later poll does not overwrite it with null.
            list.onActivity { opened = opened ?: shadowOf(it).nextStartedActivityForResult?.intent }
            opened != null
        }
        assertEquals("r24", opened!!.getStringExtra(TranscriptActivity.KEY_TRANSCRIPT_ID))
        // The captured intent is launched as its own scenario, since Robolectric does not start
        // activities by itself.
        val detail = ActivityScenario.launch<TranscriptActivity>(opened)
        // Opening the detail screen records r24 in the read store; the list shows it read only
        // after the result below.
        compose.waitUntil(10_000) { runBlocking { "r24" in readStore.getReadIds() } }
        detail.close()
        // Returning RESULT_OK for the same intent is followed by the list marking r24 read.
        list.onActivity { shadowOf(it).receiveResult(opened, Activity.RESULT_OK, null) }
        compose.waitUntil(10_000) { listState(list)?.transcripts?.first { it.id == "r24" }?.isRead == true }
        list.close()
    }

    @Test
    fun anOpenedTranscriptShowsWhoSaidWhatAndIsRenamed() {
        (1..3).forEach { save(it, "hello $it") }
        // The detail screen opens r02 directly, which goes through serve's single-transcript path.
        val intent = Intent(context, TranscriptActivity::class.java).putExtra(TranscriptActivity.KEY_TRANSCRIPT_ID, "r02")
        val detail = ActivityScenario.launch<TranscriptActivity>(intent)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("hello 2").fetchSemanticsNodes().isNotEmpty() }
        // Speakers appear by the ann and bob values given in save, not by Ann and Bob.
        compose.onNodeWithText("ann").assertExists()
        compose.onNodeWithText("thanks 2").assertExists()
        compose.onNodeWithText("bob").assertExists()

        // The field is cleared first, so the new name replaces Talk 2 and is not appended to it.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("Budget talk")
        compose.onNodeWithText("Rename").performClick()
        // The rename lands in the route document, which serve also reads for titles.
        compose.waitUntil(10_000) { routes.document("r02").get().result.get("title") == "Budget talk" }
        detail.close()
    }

    @Test
    fun pagesFollowTheCursorAndReadMarksOutliveARefetch() = onIo {
        (1..3).forEach { save(it, "hello $it") }
        // Page items are read as Transcript to get their room ids.
        val ids = { page: app.language.Page -> page.items.map { (it as Transcript).roomId } }
        // An empty cursor with limit 2 gives r03 and r02, with more to come.
        val first = users.fetchWithRetry("", 2, false).getOrThrow()
        assertEquals(listOf("r03", "r02"), ids(first))
        assertTrue(first.hasMore)
        // r02 is marked read between the two fetches.
        users.markRead(users.transcripts[1])
        val second = users.fetchWithRetry(first.nextIndex!!, 2, false).getOrThrow()
        assertEquals(listOf("r01"), ids(second))
        assertFalse(second.hasMore)
        // users.transcripts holds every fetched page, in order.
        assertEquals(listOf("r03", "r02", "r01"), users.transcripts.map { it.roomId })

        val again = users.fetchWithRetry("", 2, false).getOrThrow()
        // A refetch from the start returns r03 unread and r02 still read.
        assertEquals(listOf(false, true), again.items.map { (it as Transcript).isRead })
        // With the server stopped every attempt fails, and the retry gives up after three.
        server.stop(0)
        assertEquals("Failed after 3 attempts", users.fetchWithRetry("", 2, false).exceptionOrNull()?.message)
    }

    @Test
    fun aSearchMatchesTitlesAndBlocsAndTheSameTrimmedQueryReusesItsResults() = onIo {
        (1..3).forEach { save(it, if (it == 2) "our Budget" else "hello $it") }
        // Built without an activity, so the search is driven by hand.
        val viewModel = listViewModel()
        viewModel.search.loadInitial()
        val shown = { (viewModel.store.stateFlow.value as Data).transcripts.map { it.id } }
        // budget matches r02's bloc and talk 3 matches r03's title. " talk 3 " runs after the
        // clearing and still finds r03, since it trims to the previous query. hello would match
        // r01 and r03 but finds nothing.
        for ((query, found) in listOf("budget" to listOf("r02"), "talk 3" to listOf("r03"), " talk 3 " to listOf("r03"), "hello" to listOf())) {
            SearchJob(viewModel, query).run()
            // Joining searchJob makes the state final before it is compared.
            viewModel.search.searchJob?.join()
            // The query is the assertion message, naming the failing case.
            assertEquals(query, found, shown())
            // The cache is emptied: only results kept from the last search can still show.
            if (query == "talk 3") users.transcripts.clear()
        }
    }
}
