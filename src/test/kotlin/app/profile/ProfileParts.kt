package app.profile

import account.AuthSource
import account.ParseAccountDataSource
import account.UserRemoteSource
import account3.Account
import android.Manifest
import analytics.AnalyticsTracker
import analytics.ProfileRepository
import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.AppContext
import app.di3.AppModules
import app.di3.LocaleProvider
import app.prefs.SettingsRepository
import app.prefs.UserPreferences
import app.settings.DownloadChecker
import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import me.ava.android.service.datastore.parse.ParseAccountHolder
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/**
 * The account parts the profile, paywall and debug screens stand on, built as the app builds them,
 * with the backend setting pointed at a local server whose routes [answer] serves (404 elsewhere).
 */
class ProfileParts(answer: (path: String, request: RecordedRequest) -> MockResponse?) {
    val app: Application = ApplicationProvider.getApplicationContext()
    val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                answer(request.path!!.substringBefore("?"), request) ?: MockResponse().setResponseCode(404)
        }
        start()
    }
    val json = Json { ignoreUnknownKeys = true }
    /** JSON both ways, with JSON as the default content type of a request body. */
    val client = HttpClient {
        install(ContentNegotiation) { json(json) }
        defaultRequest { contentType(ContentType.Application.Json) }
    }
    val settings = SettingsRepository(app, LocaleProvider(app), json)
    val firebase: FirebaseAuth = FirebaseAuth.getInstance()
    val prefs = UserPreferences(app, json)
    val scope = CoroutineScope(Dispatchers.Unconfined)
    val auth = AuthSource(firebase, client, settings)
    val tracker = AnalyticsTracker(arrayListOf(), object : DownloadChecker {
        override suspend fun isDownloadEnabled() = false
    }, scope, false)
    val profiles = ProfileRepository(
        prefs, UserRemoteSource(client, "1.0", settings, auth, prefs),
        ParseAccountDataSource(app, ParseAccountHolder, prefs), auth, tracker, AppContext(app), scope
    )

    init {
        runBlocking {
            settings.getSettingsDataStore(app).edit { it[stringPreferencesKey("backendUrl")] = server.url("/").toString().trimEnd('/') }
        }
    }

    /** Signs a new user in and stores their account. */
    suspend fun signIn(avaId: String, avaName: String = "") {
        prefs.setAccount(Account(avaId = avaId, avaName = avaName, firebaseAuthUID = firebase.signInAnonymously().result.user.uid))
    }

    fun close() {
        server.shutdown()
        firebase.signOut()
    }

    companion object {
        /** The app's own Koin (started afresh, as AvaApplication does) with the backend setting pointed at [url]. */
        fun startApp(url: String): Koin {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // Segment's client, one of the analytics definitions, needs the manifest's INTERNET permission.
            shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
            stopKoin()
            val koin = startKoin { androidContext(app); modules(AppModules.modules) }.koin
            runBlocking { koin.get<SettingsRepository>().getSettingsDataStore(app).edit { it[stringPreferencesKey("backendUrl")] = url } }
            return koin
        }

        /** A JSON answer. */
        fun reply(body: String): MockResponse = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

        /** Runs [block] off the main thread while the main looper runs, since Parse and the view models answer there. */
        fun <T> onIo(block: suspend () -> T): T {
            val call = CoroutineScope(Dispatchers.IO).async { block() }
            while (!call.isCompleted) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            return runBlocking { call.await() }
        }
    }
}
