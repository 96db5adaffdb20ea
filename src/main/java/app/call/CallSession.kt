/*
 * Runs the scribe and transcript-accuracy actions of a conversation screen. Each UI entry point
 * logs an analytics event, updates the ConversationStateHolder and, when the SessionController
 * reports a connection, sends scribe messages or starts or stops recording. The only coroutine
 * state is timeoutJob, a single auto-end countdown that handleRemoteEnd replaces and cleanup
 * cancels. joinConversation must finish with a complete account before conversation and isRetained
 * are set.
 */
package app.call

import analytics.AnalyticsTracker
import analytics.BillingService
import analytics.CallRepository
import analytics.ProfileRepository
import analytics.SessionController
import analytics.events.BasicAccuracyClickedEvent
import analytics.events.PremiumAccuracyClickedEvent
import analytics.events.RemoveScribeCta
import analytics.events.ScribeAccuracyClickedEvent
import analytics.events.ScribeModalAppearedEvent
import analytics.events.ScribeToolbarButtonTappedEvent
import android.content.Context
import app.links.ExternalLinks
import app.rest.Me
import app.serialization2.TranscriptAccuracy as CallMode
import app.settings.SettingsStateHolder
import app.websocket.ScribeStatus as CallState
import app.websocket.ScribeEnd
import app.audio.AudioEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.ava.android.ui.conversation.ConversationActivity
import profiling.HearingType as PaywallFeature
import app.debug.ErrorSink
import ui.state.ConversationStateHolder
import ui.state.PlayerAction
import viewmodel2.ActivityHost

class CallSession(
    val context: Context,
    val callView: ConversationStateHolder,
    val callScope: SettingsStateHolder,
    val callStatus: SessionController,
    val timer: BillingService,
    val messageRepo: ProfileRepository,
    val eventBus: AnalyticsTracker,
    private val callRepo: CallRepository,
    val settingsStore: AudioEngine,
    val contactRepo: ErrorSink,
    private val notifier: ExternalLinks,
    val appScope: CoroutineScope,
) {
    val listeners = mutableListOf<Any>()
    var isMuted: Boolean = false
    var pendingState: CallState? = null
    var isRetained: Boolean = false
    var mode: CallMode = CallMode.Basic
    var conversation: ActivityHost? = null
    /**
     * Holds at most one pending auto-end. When it fires it calls endCall.
     */
    var timeoutJob: Job? = null

    /** Drops the pending scribe timeout when the conversation screen's view model is cleared. */
    fun cleanup() {
        timeoutJob?.cancel()
        timeoutJob = null
    }

    /**
     * Any cachedAt above zero counts as an active timer. Zero or a negative value sends
     * handleRemoteEnd to the modal or paywall branch.
     */
    fun hasActiveTimer(): Boolean {
        return timer.cachedAt > 0L
    }

    suspend fun enableCallAudio(playerAction: PlayerAction) {
        reportScreenMode(playerAction)
        callView.setScribeEnabled(true)
    }

    /**
     * Also run by the auto-end countdown. It turns the scribe off before sending ScribeEnd, so the
     * UI no longer shows it as on.
     */
    suspend fun endCall() {
        eventBus.trackEvent(RemoveScribeCta.removeScribeCta)
        callView.setScribeEnabled(false)
        callStatus.sendMessage(ScribeEnd())
    }

    /**
     * Unlike endCall, this logs nothing and leaves the scribe-enabled flag alone. It marks the
     * state LEAVING before ending.
     */
    suspend fun leaveCall() {
        callView.setCallState(CallState.LEAVING)
        callStatus.sendMessage(ScribeEnd())
    }

    /**
     * Only a successful load of a complete account stores the activity. An incomplete account or a
     * failed load opens onboarding and leaves conversation and isRetained unchanged.
     */
    suspend fun joinConversation(activity: ConversationActivity) {
        val result = messageRepo.loadState()
        result.onSuccess { accountState ->
            if (accountState.isComplete()) {
                isRetained = true
                conversation = activity
            } else {
                ExternalLinks.openOnboarding(activity)
            }
        }.onFailure {
            ExternalLinks.openOnboarding(activity)
        }
    }

    /**
     * Order matters: close the modal, then check the timer, then check the connection, then
     * request. Without a timer the user sees the scribe modal or the paywall, and no request is
     * sent.
     */
    suspend fun handleRemoteEnd(
        playerAction: PlayerAction?,
        activityHost: ActivityHost,
    ) {
        reportScreenMode(playerAction)
        callView.setScribeModal(false, false)
        if (!hasActiveTimer()) {
            // A failed user load gives null here, so the paywall branch is taken.
            val me: Me? = messageRepo.getUser(false).getOrNull()
            val scribe = me?.user?.features
            if (scribe != null && scribe.enableScribe) {
                callView.setScribeModal(true, true)
                eventBus.trackEvent(ScribeModalAppearedEvent(hasActiveTimer()))
            } else {
                notifier.openIdentification(activityHost, PaywallFeature.Scribe, false)
            }
            return
        }
        if (!callStatus.isConnected()) {
            callView.showConnectionError()
            return
        }
        // The state is set to PENDING before the request, so the UI shows waiting while the server
        // answers.
        callView.setCallState(CallState.PENDING)
        callStatus.requestScribe()
        // Cancelling first keeps only one countdown. If fetchRemainingTime fails, the old job is
        // already gone and no new one starts.
        timeoutJob?.cancel(null)
        callRepo.fetchRemainingTime().onSuccess { remaining ->
            timeoutJob = appScope.launch {
                // kotlinx delay takes milliseconds, so a remaining value of 60000 calls endCall
                // after one minute, unless cleanup or a later request cancels it first.
                delay(remaining)
                endCall()
            }
        }
    }

    /**
     * Both landscape and portrait variants collapse into one label. A null or unlisted action
     * returns before logging, so the Scribe path of applyMode logs no toolbar event.
     */
    suspend fun reportScreenMode(playerAction: PlayerAction?) {
        val screenMode = when (playerAction) {
            PlayerAction.REGULAR -> "regular"
            PlayerAction.FULL_SCREEN_PORTRAIT, PlayerAction.FULL_SCREEN_LANDSCAPE -> "full_screen"
            PlayerAction.CONNECTED_PORTRAIT, PlayerAction.CONNECTED_LANDSCAPE -> "connected"
            else -> return
        }
        eventBus.trackEvent(ScribeToolbarButtonTappedEvent(screenMode))
    }

    suspend fun applyMode(
        activityHost: ActivityHost,
        callMode: CallMode,
    ) {
        // Both menus close before the mode is handled, even when the choice later fails on
        // connection or subscription.
        callView.setAccuracyMenuVisible(false)
        callView.setAccuracySheet(false, false)
        when (callMode) {
            CallMode.Basic -> {
                eventBus.trackEvent(BasicAccuracyClickedEvent.INSTANCE)
                if (!callStatus.isConnected()) {
                    callView.showConnectionError()
                } else {
                    callStatus.stopRecording()
                }
            }
            CallMode.Premium -> {
                eventBus.trackEvent(PremiumAccuracyClickedEvent.INSTANCE)
                // The timer is refreshed before isSubscribed is read. Connection is checked first,
                // so an offline user sees the error, not the paywall.
                timer.syncCache()
                if (!callStatus.isConnected()) {
                    callView.showConnectionError()
                    return
                }
                if (!timer.isSubscribed()) {
                    notifier.openIdentification(activityHost, PaywallFeature.Premium, false)
                    return
                }
                callStatus.startRecording()
            }
            CallMode.Scribe -> {
                eventBus.trackEvent(ScribeAccuracyClickedEvent.INSTANCE)
                // A null action skips the toolbar event and goes straight into the scribe request
                // flow.
                handleRemoteEnd(null, activityHost)
            }
        }
    }

    /**
     * The connection is checked before pendingState, so when offline the error wins over the
     * modal.
     */
    suspend fun onStateChanged(playerAction: PlayerAction) {
        reportScreenMode(playerAction)
        if (!callStatus.isConnected()) {
            callView.showConnectionError()
            return
        }
        when (pendingState) {
            CallState.LEAVING -> {
                // The second flag is the inverse of hasActiveTimer. Without a timer the modal
                // opens as (true, true), and the event records false.
                callView.setScribeModal(true, !hasActiveTimer())
                eventBus.trackEvent(ScribeModalAppearedEvent(hasActiveTimer()))
            }
            CallState.PENDING -> {
                withContext(Dispatchers.Main) {
                    // the pending state is handled on the main thread
                }
            }
            else -> {}
        }
    }
}
