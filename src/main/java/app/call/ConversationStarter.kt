package app.call

import analytics.ProfileRepository
import analytics.SessionController
import analytics.SessionManager
import android.content.Context
import app.audio.AudioEngine
import app.debug.ErrorSink
import app.links.ExternalLinks
import app.login.ConnectionFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import ui.state.ConversationStateHolder

/**
 * Starts the conversation's realtime session and follows its network and account state; the jobs
 * are its extension functions (startConversation, connectionCheck, collectStatus, observeFlows).
 */
class ConversationStarter(
    val context: Context,
    val stateHolder: ConversationStateHolder,
    val client: SessionController,
    val repository: ProfileRepository,
    val languageRepository: SessionManager,
    val networkWatcher: ConnectionFlow,
    val notificationScheduler: NotificationScheduler,
    val audioEngine: AudioEngine,
    val debugLogger: ErrorSink,
    val navigator: ExternalLinks,
    val scope: CoroutineScope,
) {
    /** A session to reopen on the next start instead of registering a new transcript. */
    var pendingSessionId: String? = null

    val jobs = ArrayList<Job>()

    /** Whether the network watch is registered. */
    class Status {
        var started = false
    }

    val status = Status()

    /** Stops following the network, the account and the session. */
    fun stop() {
        jobs.forEach { it.cancel() }
        jobs.clear()
    }

    /** Unregisters the network watch that the conversation's start registered. */
    fun release() {
        if (!status.started) return
        status.started = false
        networkWatcher.connectivityManager.unregisterNetworkCallback(networkWatcher.networkCallback)
    }
}
