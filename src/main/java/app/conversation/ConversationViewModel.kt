package app.conversation

import android.app.Application
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.landara.LandaRaManager
import app.serialization2.TranscriptAccuracy
import app.settings.SettingsStateHolder
import analytics.AnalyticsTracker
import app.call.CallSession
import app.call.ConversationSession
import app.call.ConversationStarter
import app.call.EditMessageUseCase
import app.call.ChatSession
import app.call.LanguageViewModel
import app.call.MessageSender
import app.call.NotificationScheduler
import app.call.PermissionManager
import app.call.RecordingController
import app.call.ReviewNavigator
import app.call.RoomActions
import app.call.StreamController
import app.call.TtsController
import app.debug.DebugController
import app.export.ExportManager
import app.settings.VoiceSettingsManager
import account2.GoogleSignOutManager
import analytics.events.ScheduleFrom
import app.viewstate.VoiceViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.state.ConversationStateHolder
import ui.state.PlayerAction
import viewmodel2.ActivityHost
import me.ava.android.AvaApplication
import me.ava.android.ui.conversation.ConversationActivity

/**
 * Hub for the conversation screen. Its public collaborators are reached by the top-level coroutine
 * functions, and it is published on the application for its lifetime.
 */
class ConversationViewModel(
    val stateHolder: ConversationStateHolder,
    val settingsStateHolder: SettingsStateHolder,
    val permissionManager: PermissionManager,
    val sessionManager: RecordingController,
    val recorder: LanguageViewModel,
    val audioManager: ConversationStarter,
    val transcriptionManager: ReviewNavigator,
    val networkMonitor: RoomActions,
    val fileStore: NotificationScheduler,
    val settingsStore: MessageSender,
    val stateManager: EditMessageUseCase,
    val sender: ChatSession,
    val connectionManager: TtsController,
    val chatController: CallSession,
    val playbackController: VoiceSettingsManager,
    val exportManager: ExportManager,
    val inputHandler: StreamController,
    val notificationHelper: ConversationSession,
    val uploadManager: LandaRaManager,
    val analytics: AnalyticsTracker,
    val billingClient: DebugController,
    val configStore: GoogleSignOutManager,
    application: Application
) : AndroidViewModel(application) {

    // -------------------------------------------------------------------------
    // Observable state
    // -------------------------------------------------------------------------

    // Its readers take the messages of the conversation from it.
    val transcriptFlow = stateHolder.uiState

    // The typed text, read when it is sent.
    val progressFlow = stateHolder.text

    val volumeFlow = stateHolder.volume

    /**
     * Stays on the application until onCleared sets it back to null, so only one instance is
     * exposed at a time.
     */
    init {
        (application as AvaApplication).component = this
    }

    // The screen's state, as the conversation screen collects it.
    val conversationState = stateHolder.uiState

    val speakersState = stateHolder.speakersFlow

    val audioState = stateHolder.audio

    val bottomBarState = stateHolder.bottomBar

    val landaRaState = stateHolder.landaRaReadOnly

    val permissionState = stateHolder.transcriptPermission

    val editMessageState = stateHolder.editMessage

    // The scribe's status and participants, as the speakers state holds them.
    val scribeState = stateHolder.speakersFlow

    // The account's caption accuracy (its plan).
    val accountState = stateHolder.accuracyFlow

    // The microphone level, read by the screen's level meter.
    val screenActionState = stateHolder.volume

    // The latest volume samples, drawn as a waveform in picture-in-picture.
    val pipActionState = stateHolder.volumeSamples

    /** A fresh start (not a recreation) resets the recording session. */
    fun updateChatState(fresh: Boolean) {
        if (fresh) viewModelScope.launch(Dispatchers.IO, block = ResetConversationCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun bindActivity(activity: ConversationActivity) {
        viewModelScope.launch(Dispatchers.IO, block = AttachActivityCoroutine(this, activity, null) as suspend CoroutineScope.() -> Unit)
    }

    /** A scribe request (from a push or a link) joins the conversation with a scribe. */
    fun showDialog(activity: ConversationActivity) {
        viewModelScope.launch(Dispatchers.IO) { showDialogCoroutine(this@ConversationViewModel, activity) }
    }

    /** Opened from the leaver notification. */
    fun openConversation() {
        viewModelScope.launch(Dispatchers.IO, block = UpdateStateCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun logout(activity: ActivityHost) {
        viewModelScope.launch(Dispatchers.IO) { shutdownCoroutine(activity) }
    }

    /** Each start of the screen (re)starts the conversation's collectors. */
    fun startWithUser() {
        viewModelScope.launch(Dispatchers.IO) { PipelineStartJob(this@ConversationViewModel) }
    }

    /** Back from the transcripts (request 3243), the transcript-saving check runs again. */
    fun handleAttachmentResponse(activity: ActivityHost) {
        viewModelScope.launch(Dispatchers.IO) { PrepareJob(this@ConversationViewModel, activity) }
    }

    /** Leaving the screen schedules the leaver notification. */
    fun updateState() {
        fileStore.scheduleNotification(false)
    }

    /** A toolbar or picture-in-picture action. */
    fun playItem(action: PlayerAction, activity: ActivityHost) {
        viewModelScope.launch(Dispatchers.IO) { ActionDispatcher(action, this@ConversationViewModel, activity)() }
    }

    fun requestMicrophonePermission(activity: ConversationActivity) {
        val permissions = permissionManager
        var launcher = permissions.launcher
        // The launcher is registered once and reused until it is released
        if (launcher == null) {
            launcher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
                permissions.onPermissionResult(result)
            }
            permissions.launcher = launcher
        }
        val granted = activity.checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED
        val state = permissions.stateHolder
        if (granted) {
            state.onRecordAudioGranted()
        } else if (activity.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
            state.showRecordAudioRationale()
        } else {
            launcher.launch("android.permission.RECORD_AUDIO")
        }
    }

    /** The accuracy chosen in the accuracy sheet (basic, premium or scribe). */
    fun onEvent(activity: ActivityHost, transcriptAccuracy: TranscriptAccuracy) {
        // Each launch is fire-and-forget on the IO pool, so two calls may finish in either order.
        viewModelScope.launch(Dispatchers.IO) {
            chatController.applyMode(activity, transcriptAccuracy)
        }
    }

    fun onItemSelected(item: VoiceViewState, avaActivity: ActivityHost) {
        viewModelScope.launch(Dispatchers.IO) {
            selectItem(item)
        }
    }

    fun stopTranscription(activity: ActivityHost) {
        viewModelScope.launch(Dispatchers.IO) {
            sessionManager.resetState()
        }
        // Released synchronously, possibly before the recording has stopped. The next permission
        // request then registers a fresh launcher.
        permissionManager.launcher?.unregister()
        permissionManager.launcher = null
    }

    /** "Schedule a scribe for later": the status page, opened from [from]. */
    fun startFlow(activity: ActivityHost, from: ScheduleFrom) {
        viewModelScope.launch(Dispatchers.IO) {
            showToast(activity, from)
        }
    }

    /** Turns the spoken voice of typed messages on or off. */
    fun setVoiceEnabled(enabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            stateHolder.setSpeaking(enabled)
        }
    }

    override fun onCleared() {
        // Cleared first so the application stops exposing this instance during teardown.
        val app = getApplication<AvaApplication>()
        if (app.component === this) app.component = null

        sessionManager.dataSource.pauseRecording()

        audioManager.stop()
        recorder.reset()
        chatController.cleanup()

        // Repeats the release from stopTranscription. A second pass finds null and does nothing.
        permissionManager.launcher?.unregister()
        permissionManager.launcher = null

        // Nulled after cancelling so later checks see no pending job.
        transcriptionManager.pendingJob?.cancel()
        transcriptionManager.pendingJob = null

        super.onCleared()
    }
}
