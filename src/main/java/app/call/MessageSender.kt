package app.call

import kotlinx.coroutines.CoroutineScope
import analytics.AnalyticsTracker
import analytics.ProfileRepository
import analytics.SessionController
import analytics.SessionManager
import account2.WordCounter
import transcript2.ConversationMessage
import app.messaging.MessageChannel
import sensors.SensorController
import ui.state.ConversationStateHolder

class MessageSender(
    val formatter: MessageChannel,
    val view: ConversationStateHolder,
    val profile: ProfileRepository,
    val translator: SessionManager,
    val session: SessionController,
    val analytics: AnalyticsTracker,
    val wordCounter: WordCounter,
    val scope: CoroutineScope
) : SensorController.Listener {
    suspend fun sendMessage(text: String) {
        // Blank input stays in the box; only text that will be sent clears it.
        view.setInputText(text)
        if (text.isBlank()) return
        view.setInputText("")
        // Two-letter prefix, e.g. "en-US" gives "en".
        val locale = translator.requestRemote().code.take(2)
        val account = profile.loadState().getOrNull()
        // Messages sent within the same millisecond get the same id.
        val ts = System.currentTimeMillis().toString()
        val message = ConversationMessage(
            transcriptId = ts,
            messageId = ts,
            messageParentId = "lucy",
            speakerId = account?.avaId.orEmpty(),
            isFinal = true,
            isLocal = false,
            isOffline = !session.isConnected()
        ).withText(text.trim(), locale)
        val language = translator.requestRemote()
        // A failed update is dropped silently; words are still counted from the untrimmed text.
        session.changeSpeaker(message, language)
            .onSuccess { updated -> view.refreshMessage(updated) }
        wordCounter.countWords(text)
    }

    // The typed message shown full screen (SensorStartJob; ConversationTaskRunner kind 2 stops it).

    /** The accelerometer, listened to while a typed message is shown full screen. */
    val sensorController = SensorController(view.context)

    /** A shake makes the full-screen message flash to draw the other person's attention. */
    override fun onShake() {
        view.setFlashing(true)
    }
}
