/*
 * Tests StopService.onTaskRemoved, which is expected to schedule the transcript reminder, clear
 * the SessionController's transcripts and reset each Resettable bound in Koin. The first test
 * builds its objects by hand and starts Koin with only those. The second starts the app's whole
 * graph against BackendJobsTest.BACKEND, feeds captions through WebRtcProtocolHandler as a room
 * would, and then waits for the reminder notification. Koin is stopped after each test so that the
 * next test can start its own.
 */
package me.ava.android.services

import app.backend.BackendJobsTest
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
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.AppContext
import app.account.ConversationConfig
import app.audio.AudioEngine
import app.audio.SoundDetectionService
import app.call.CollectSignalsJob
import app.call.ConversationStarter
import app.call.LanguageViewModel
import app.call.NotificationScheduler
import app.call.collectStatus
import app.di3.LocaleProvider
import app.gateway.ConfigFetcher
import app.messaging.MessageChannel
import app.prefs.SettingsRepository
import app.prefs.UserPreferences
import app.profile.ProfileParts
import app.session2.MessageCommandQueue
import app.session2.RealtimeSessionTest
import app.session2.WebRtcProtocolHandler
import app.transcription.TranscriptionSession
import app.websocket.Mutation
import app.websocket.TranscriptData
import app.websocket.TranscriptEdit
import app.websocket.TranscriptEditData
import app.websocket.TranscriptEditFactory
import app.websocket2.WebSocketClientSession
import cleanup.Resettable
import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import me.ava.android.R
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
import org.robolectric.Shadows.shadowOf
import transcript2.ConversationMessage
import ui.state.ConversationStateHolder

@RunWith(RobolectricTestRunner::class)
class StopServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Its Job is cancelled before use, so any coroutine launched in this scope starts out
     * cancelled.
     */
    private val idle = CoroutineScope(Job().apply { cancel() })

    /**
     * Counts reset calls, so the test can see that each bound Resettable is reset exactly once.
     */
    private class Counter : Resettable {
        var resets = 0
        override fun reset() { resets++ }
    }

    /**
     * Builds a SessionController from directly constructed objects, without Koin. The channel's
     * connect reports success without connecting, and its other calls do nothing.
     */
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

    /**
     * Both tests start a Koin context, so it is stopped here for the next test.
     */
    @After
    fun stop() = stopKoin()

    /** Removing the task schedules the reminder, clears the session and resets every Resettable. */
    @Test
    fun removingTheTaskSchedulesTheReminderAndResetsTheSession() {
        val controller = session()
        // A transcript with id t1 is added first; its absence afterwards shows that the controller
        // was cleared.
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
        // Any running Koin context is stopped first, because startKoin throws while one is already
        // started.
        stopKoin()
        startKoin {
            androidContext(context)
            modules(module {
                single { scheduler }
                single { controller }
                single { first } bind Resettable::class
                // The second counter has its own qualifier, so the two are separate definitions.
                // The expected [1, 1] then shows that each one is reset.
                single(org.koin.core.qualifier.named("second")) { second } bind Resettable::class
            })
        }

        val service = Robolectric.buildService(StopService::class.java).create().get()
        // No reminder job exists before the task is removed, so a non-null job afterwards comes
        // from onTaskRemoved.
        assertNull(scheduler.job)
        service.onTaskRemoved(null)

        assertNotNull(scheduler.job)
        assertNull(controller.findTranscript("t1"))
        assertEquals(listOf(1, 1), listOf(first.resets, second.resets))
    }

    /**
     * A conversation of more than 60 words in the room, as the screen's collectors take it, its last
     * caption carrying it past 60: removing the task shows the reminder that points to the transcripts,
     * with the conversation's first words.
     */
    @Test
    fun afterAConversationOfMoreThanSixtyWordsRemovingTheTaskShowsTheReminder() {
        // Starts the app's whole Koin graph, so the handler, view state and scheduler used below
        // are the app's own instances.
        val koin = ProfileParts.startApp(BackendJobsTest.BACKEND)
        val handler = koin.get<WebRtcProtocolHandler>()
        val view = koin.get<ConversationStateHolder>()
        // The screen's collectors of the session's messages: the captions' and the conversation start's.
        val screen = CoroutineScope(Dispatchers.IO)
        val session = WebSocketClientSession(HttpClient(), koin.get(), handler, screen)
        screen.launch { CollectSignalsJob(koin.get<LanguageViewModel>()).run() }
        screen.launch { koin.get<ConversationStarter>().collectStatus() }
        // Another participant speaks two captions, as the room relays them: the speaker, then the text.
        fun speak(id: String, text: String) {
            val speaker = TranscriptEdit(TranscriptEditData(Mutation("m-$id", TranscriptData(index = 0, speakerId = "bea-1"), "lucy", "changeSpeaker"), id))
            listOf(speaker, TranscriptEditFactory.createInsertEdit(0, id, speaker.getMutationId(), text, "en-US")).forEach {
                // The serialized edit has transcriptEdit replaced by transcriptOperations before
                // it is passed to handleWebSocketMessage with the session.
                handler.handleWebSocketMessage(session, Json.encodeToString(TranscriptEdit.serializer(), it).replace("transcriptEdit", "transcriptOperations"))
            }
        }
        // Six copies of a ten-word sentence make 60 words, which is not more than 60. This caption
        // alone therefore does not pass the threshold; the three words of the next one take the
        // count past it.
        val first = List(6) { "we meet at nine on Monday to plan the week" }.joinToString(" ")
        speak("t1", first)
        // Waits with the main looper running, where the app's analytics client answers.
        fun waitFor(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!condition()) {
                // After 20 seconds, check throws IllegalStateException with "timed out", failing
                // the test instead of looping forever.
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        // The second caption is sent only after the first appears in the view's messages, so the
        // two arrive in order.
        waitFor { view.uiState.value.messages.any { it.text == first } }
        speak("t2", "see you then")
        // The conversation start counts the words shown with the caption that arrives (63).
        waitFor { koin.get<NotificationScheduler>().messageCount > 60 }

        val service = Robolectric.buildService(StopService::class.java).create().get()
        service.onTaskRemoved(null)

        // The reminder with the conversation's first words (one left by an earlier test's conversation aside).
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Matches on the notification text equal to the first caption rather than taking the only
        // notification, since others may already be posted.
        fun reminder() = notifications.allNotifications.map { it.extras }.find { it.getCharSequence(Notification.EXTRA_TEXT)?.toString() == first }
        waitFor { reminder() != null }
        // The title must be the transcript reminder's string resource.
        assertEquals(context.getString(R.string.notification_transcript_title), reminder()!!.getString(Notification.EXTRA_TITLE))
        // The collectors run on Dispatchers.IO outside the test, so their scope is cancelled at
        // the end.
        screen.cancel()
    }
}
