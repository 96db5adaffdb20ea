/*
 * Starts and stops audio recording and wires the audio engine's flows into conversation and
 * settings state. Starting checks the record permission, relaunches coroutine jobs that collect
 * the engine flows through RecorderFlowCollector and poll the input level, then starts the engine.
 * Resetting pauses the engine, collapses the bottom bar and cancels those jobs. The jobs list is
 * the shared state, guarded by @Synchronized on launchJobs and resetState.
 */
package app.call

import analytics.AnalyticsTracker
import analytics.SessionController
import android.Manifest
import app.audio.AudioEngine
import app.links.ExternalLinks
import app.settings.SettingsStateHolder
import app.settings.VoiceSettingsManager
import app.audio.SoundDetectionService
import app.util3.TextUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ui.state.AccuracyViewState
import ui.state.ConversationStateHolder
import viewmodel2.ActivityHost

class RecordingController(
    val audioState: ConversationStateHolder,
    val chatStore: SettingsStateHolder,
    val mediaStore: VoiceSettingsManager,
    val dataSource: AudioEngine,
    val messageSender: SessionController,
    val transcriber: SoundDetectionService,
    private val externalLinks: ExternalLinks,
    val eventDispatcher: AnalyticsTracker,
    val scope: CoroutineScope
) {
    /**
     * Holds the jobs from launchJobs, which are cancelled together through TextUtils2.cancelAll at
     * the next launch or reset.
     */
    val jobs = ArrayList<Job>()

    /**
     * Stops recording and cancels every collector and the level poller, so none of them writes
     * state after the reset. Synchronized with launchJobs: the two run on different threads and
     * both go through jobs.
     */
    @Synchronized
    public fun resetState() {
        dataSource.pauseRecording()
        audioState.setRecording(false)
        // This is read back after setRecording(false), so the compact bar items reflect the
        // stopped state.
        val isRecording = audioState.audioStateFlow.value.isRecording
        val accuracyState = audioState.accuracyFlow.value
        audioState.bottomBarState.value = ui.state.BottomBarViewState(
            ui.state.PlayerAction.compactModeItems(isRecording, accuracyState.hasScribeAccess, accuracyState.transcriptAccuracy),
            ui.state.BottomBarMode.COMPACT
        )
        audioState.setVolume(0.0)
        TextUtils2.cancelAll(jobs)
    }

    suspend fun handleToggle(activity: ActivityHost) {
        // Takes the engine's current recording flag: true stops recording, false tries to start
        // it.
        val isAvailable = dataSource.isRecordingFlow.first()
        if (isAvailable) {
            resetState()
        } else {
            startIfPermitted(activity)
        }
    }

    public fun startIfPermitted(activity: ActivityHost) {
        // Any result other than 0 (PackageManager.PERMISSION_GRANTED) sends the user to the app
        // settings page instead of recording.
        if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != 0) {
            ExternalLinks.openAppSettings(activity, activity.packageName)
            return
        }
        // Jobs are launched before the engine starts. launchJobs cancels the previous set first,
        // so repeated starts do not stack collectors.
        launchJobs()
        val isRecording = dataSource.startRecording()
        audioState.setRecording(isRecording)
    }

    @Synchronized
    fun launchJobs() {
        TextUtils2.cancelAll(jobs)
        jobs.add(scope.launch {
            dataSource.isRecordingFlow.collect(RecorderFlowCollector(this@RecordingController, 0))
        })
        jobs.add(scope.launch {
            // Polls the input level every 100 ms while recording is allowed and active
            while (true) {
                // Both conditions are rechecked on every tick, so a revoked permission or a
                // stopped recording reports a level of 0.0.
                val isEnabled = dataSource.context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == 0 && dataSource.isRecordingFlow.value
                val level = if (isEnabled) (dataSource.audioLevel.value).toDouble() else 0.0
                audioState.setVolume(level)
                // delay is a cancellation point, which lets cancelAll end this otherwise endless
                // loop.
                kotlinx.coroutines.delay(100)
            }
        })
        jobs.add(scope.launch {
            dataSource.audioInputFlow.collect(RecorderFlowCollector(this@RecordingController, 1))
        })
        jobs.add(scope.launch {
            dataSource.availableAudioInputs.collect(RecorderFlowCollector(this@RecordingController, 2))
        })
        jobs.add(scope.launch {
            // Kind 3 falls into the collector's else branch, which handles sound scores.
            transcriber.chunks.collect(RecorderFlowCollector(this@RecordingController, 3))
        })
    }
}
