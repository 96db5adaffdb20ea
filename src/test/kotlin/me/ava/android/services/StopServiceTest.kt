package me.ava.android.services

import account.AuthSource
import account.CloudFunctionsClient
import account.SubscriptionDataSource
import account.UserDataSource
import account.UserRemoteSource
import analytics.AnalyticsTracker
import analytics.BillingService
import app.settings.DownloadChecker
import account.ParseAccountDataSource
import me.ava.android.service.datastore.parse.ParseAccountHolder
import analytics.ProfileRepository
import analytics.SessionController
import app.AppContext
import app.account.ConversationConfig
import app.audio.AudioEngine
import app.audio.SoundDetectionService
import app.call.NotificationScheduler
import app.di3.LocaleProvider
import app.gateway.ConfigFetcher
import app.messaging.MessageChannel
import app.prefs.SettingsRepository
import app.prefs.UserPreferences
import app.session2.MessageCommandQueue
import app.session2.RealtimeSessionTest
import app.session2.WebRtcProtocolHandler
import app.transcription.TranscriptionSession
import cleanup.Resettable
import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import transcript2.ConversationMessage

@RunWith(RobolectricTestRunner::class)
class StopServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val idle = CoroutineScope(Job().apply { cancel() })

    private class Counter : Resettable {
        var resets = 0
        override fun reset() { resets++ }
    }

    private fun session(): SessionController {
        val json = Json { ignoreUnknownKeys = true }
        val settings = SettingsRepository(context, LocaleProvider(context), json)
        val prefs = UserPreferences(context, json)
        val auth = FirebaseAuth.getInstance()
        val authSource = AuthSource(auth, HttpClient(), settings)
        val handler = WebRtcProtocolHandler(json, MessageCommandQueue(json), RealtimeSessionTest.Sink())
        val channel = object : MessageChannel {
            override val scope = handler.eventFlow
            override suspend fun connect(address: String, config: ConversationConfig, reuseConnection: Boolean) = Result.success(Unit)
            override fun reset(keepConnection: Boolean) {}
            override suspend fun reportStatus() {}
            override suspend fun renewUserSession() {}
        }
        val languages = analytics.SessionManager(authSource, settings, CloudFunctionsClient(HttpClient(), settings), Unit, idle)
        val billing = BillingService(prefs, UserDataSource(), ConfigFetcher(context, idle), SubscriptionDataSource(HttpClient(), "1", auth, settings), authSource)
        val engine = AudioEngine(context, SoundDetectionService(context, languages, idle), idle)
        return SessionController(
            authSource, prefs, UserRemoteSource(HttpClient(), "1", settings, authSource, prefs), handler, channel,
            TranscriptionSession(context, engine, settings, engine, idle), billing, engine, idle
        )
    }

    @After
    fun stop() = stopKoin()

    /** Removing the task schedules the reminder, clears the session and resets every Resettable. */
    @Test
    fun removingTheTaskSchedulesTheReminderAndResetsTheSession() {
        val controller = session()
        controller.putTranscript(ConversationMessage("t1", "m0", "lucy", "u1", false, false, false))
        val tracker = AnalyticsTracker(arrayListOf(), object : DownloadChecker {
            override suspend fun isDownloadEnabled() = false
        }, idle, false)
        val prefs = UserPreferences(context, Json)
        val settings = SettingsRepository(context, LocaleProvider(context), Json)
        val auth = AuthSource(FirebaseAuth.getInstance(), HttpClient(), settings)
        val profiles = ProfileRepository(prefs, UserRemoteSource(HttpClient(), "1", settings, auth, prefs),
            ParseAccountDataSource(context, ParseAccountHolder, prefs), auth, tracker, AppContext(context), idle)
        val scheduler = NotificationScheduler(context, profiles, tracker, idle)
        val first = Counter()
        val second = Counter()
        stopKoin()
        startKoin {
            androidContext(context)
            modules(module {
                single { scheduler }
                single { controller }
                single { first } bind Resettable::class
                single(org.koin.core.qualifier.named("second")) { second } bind Resettable::class
            })
        }

        val service = Robolectric.buildService(StopService::class.java).create().get()
        assertNull(scheduler.job)
        service.onTaskRemoved(null)

        assertNotNull(scheduler.job)
        assertNull(controller.findTranscript("t1"))
        assertEquals(listOf(1, 1), listOf(first.resets, second.resets))
    }
}
