/*
 * Builds a SessionController whose WebRtcProtocolHandler only queues outgoing messages and whose
 * MessageChannel does nothing. It then edits cached captions through EditMessageUseCase. Replacing
 * a word is expected to queue three mutations, cursor then delete then insert, each naming the
 * previous one as parent. The cached transcript is expected to take the new text and the last two
 * ids. Deleting a word from a final caption is expected to update the cache as well.
 */
package app.call

import account.AuthSource
import account.CloudFunctionsClient
import account.SubscriptionDataSource
import account.UserDataSource
import account.UserRemoteSource
import analytics.BillingService
import analytics.SessionController
import app.account.ConversationConfig
import app.audio.AudioEngine
import app.audio.SoundDetectionService
import app.di3.LocaleProvider
import app.gateway.ConfigFetcher
import app.landara.LandaRaState
import app.messaging.MessageChannel
import app.prefs.SettingsRepository
import app.prefs.UserPreferences
import app.serialization2.Speaker
import app.session2.MessageCommandQueue
import app.session2.RealtimeSessionTest
import app.session2.WebRtcProtocolHandler
import app.transcription.TranscriptionSession
import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import transcript2.ConversationMessage
import transcript2.EditWord
import ui.state.ConversationStateHolder
import ui.state.EditMessageViewState

@RunWith(RobolectricTestRunner::class)
class TranscriptEditsTest {

    /** A word edited in a caption goes out as cursor → delete → insert, each the parent of the next. */
    @Test
    fun anEditedWordGoesOutAsAChainOfMutations() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val json = Json { ignoreUnknownKeys = true }
        val settings = SettingsRepository(context, LocaleProvider(context), json)
        val prefs = UserPreferences(context, json)
        val auth = FirebaseAuth.getInstance()
        val authSource = AuthSource(auth, HttpClient(), settings)
        // The scope's Job is cancelled before use, so coroutines launched in it are cancelled
        // before they run. Only the calls made directly by the test take effect.
        val idle = CoroutineScope(Job().apply { cancel() })
        val handler = WebRtcProtocolHandler(json, MessageCommandQueue(json), RealtimeSessionTest.Sink())
        // connect always succeeds and the other members do nothing. Outgoing messages therefore
        // stay in the handler's queue, where the test reads them.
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
        val controller = SessionController(
            authSource, prefs, UserRemoteSource(HttpClient(), "1", settings, authSource, prefs), handler, channel,
            TranscriptionSession(context, engine, settings, engine, idle), billing, engine, idle
        )
        // The speaker's hash "h1" is what the cursor mutation is expected to carry as mutatorHash.
        controller.speaker = Speaker("u1", "h1", null, null, null, true, null, null, null, null)
        val lang = languages.getToken()
        // Transcript t1 has parent m0 and text "hello word"; its fifth argument is false, unlike
        // t2 below.
        controller.putTranscript(ConversationMessage("t1", "m0", "lucy", "u1", false, false, false).withText("hello word", lang))
        val holder = ConversationStateHolder(context, LandaRaState())

        // The range 6..9 covers "word", because "hello " is 6 characters. This gives index 6 and
        // length 9 − 6 + 1 = 4, which matches the delete mutation checked below.
        EditMessageUseCase(holder, controller, languages)
            .editWord(EditMessageViewState(messageId = "t1", editWord = EditWord("t1", "word", 6..9)), "world")

        // Each queued message is JSON whose mutation sits under data.mutation.
        val mutations = handler.messageQueue.pendingMessages.map {
            json.parseToJsonElement(it).jsonObject["data"]!!.jsonObject["mutation"]!!.jsonObject
        }
        fun JsonObject.text(key: String) = this[key]?.jsonPrimitive?.content
        assertEquals(listOf("cursor", "delete", "insert"), mutations.map { it.text("type") })
        // The chain starts at the transcript's parent m0, and each later mutation's parent is the
        // id of the one before it.
        assertEquals(listOf("m0", mutations[0].text("id"), mutations[1].text("id")), mutations.map { it.text("parent") })
        assertEquals(listOf("6", "h1"), mutations[0]["data"]!!.jsonObject.let { listOf(it.text("index"), it.text("mutatorHash")) })
        assertEquals(listOf("6", "4"), mutations[1]["data"]!!.jsonObject.let { listOf(it.text("index"), it.text("length")) })
        assertEquals(listOf("6", "world"), mutations[2]["data"]!!.jsonObject.let { listOf(it.text("index"), it.text("text")) })
        // The cached message now carries the insert's id, with the delete's id as its parent, and
        // its text is "hello world".
        val cached = controller.findTranscript("t1")!!
        assertEquals(listOf(mutations[2].text("id"), mutations[1].text("id"), "hello world"), listOf(cached.messageId, cached.messageParentId, cached.getText(lang, false)))

        // A word deleted from a final caption is kept in the cache too, so the next edit starts from the new text.
        controller.putTranscript(ConversationMessage("t2", "m1", "lucy", "u1", true, false, false).withText("hello big", lang))
        // The range 6..8 covers "big" in "hello big", and the cached text is expected to become
        // "hello" with no trailing space.
        EditMessageUseCase(holder, controller, languages).deleteWordInRange(EditWord("t2", "big", 6..8))
        assertEquals("hello", controller.findTranscript("t2")!!.getText(lang, false))
    }
}
