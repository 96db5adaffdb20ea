package app.call

import analytics.AnalyticsTracker
import analytics.ProfileRepository
import analytics.SessionController
import analytics.SessionManager
import app.audio.AudioEngine
import app.engine.RecordingEngine
import app.links.ExternalLinks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import ui.state.ConversationStateHolder
import ui.state.MessageViewState
import viewmodel2.ActivityHost

/**
 * Ends the conversation and follows the session's events while its transcript is reviewed; the
 * jobs are its extension functions (stopConversation, syncChat).
 */
class ReviewNavigator(
    val reviewState: ConversationStateHolder,
    val repository: SessionController,
    val profileRepository: ProfileRepository,
    val sessionManager: SessionManager,
    val analytics: AnalyticsTracker,
    val recordingHost: RecordingEngine,
    val notificationScheduler: NotificationScheduler,
    val navigator: ExternalLinks,
    val audioEngine: AudioEngine,
    val scope: CoroutineScope,
) {
    /** The running syncChat collection, replaced on each start. */
    var pendingJob: Job? = null

    /** The countdown of a restricted conversation, started by the room's first status. */
    var timeoutJob: Job? = null

    /**
     * Ends the conversation to review it: recording stops, the session closes, the leaver
     * notification takes the conversation's words and the transcripts open.
     */
    suspend fun runReviewFlow(host: ActivityHost, messages: List<MessageViewState>) {
        timeoutJob?.cancel()
        timeoutJob = null
        recordingHost.pauseRecording()
        stopConversation()
        notificationScheduler.updateFromMessages(messages)
        ExternalLinks.openTranscripts(host, false)
    }
}
