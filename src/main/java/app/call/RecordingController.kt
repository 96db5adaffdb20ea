package app.call

import analytics.AnalyticsTracker
import analytics.SessionController
import android.Manifest
import app.audio.AudioEngine
import app.audio.channel.AudioChannelFactory
import app.links.ExternalLinks
import app.settings.SettingsStateHolder
import app.settings.VoiceSettingsManager
import app.transcription.AudioSink
import app.util3.TextUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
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
    val transcriber: AudioSink,
    private val externalLinks: ExternalLinks,
    val eventDispatcher: AnalyticsTracker,
    val scope: CoroutineScope
) {
    val jobs: MutableList<Job> = mutableListOf()

    /**
     * Stops recording and cancels every collector and the level poller, so none of them writes
     * state after the reset.
     */
    public fun resetState() {
        dataSource.pauseRecording()
        audioState.setRecording(false)
        // This is read after setRecording(false), so the bottom bar is built from the updated
        // flag.
        val isRecording = audioState.audioStateFlow.flow.value.isRecording
        val accuracyState = (audioState.accuracyFlow.flow.value) as AccuracyViewState
        audioState.bottomBarState.value = ui.state.BottomBarViewState(
            ui.state.BottomBarBuilder.build(isRecording, accuracyState.hasScribeAccess, accuracyState.transcriptAccuracy),
            ui.state.BottomBarMode.COMPACT
        )
        // Clears the meter so it does not keep showing the last polled level.
        audioState.setVolume(0.0)
        TextUtils2.cancelAll(jobs)
    }

    /**
     * Acts on the first value of the recording flow: true stops recording, false tries to start
     * it.
     */
    suspend fun handleToggle(activity: ActivityHost) {
        val isAvailable = AudioChannelFactory.awaitFirst(dataSource.recordingFlow)
        if (isAvailable) {
            resetState()
        } else {
            startIfPermitted(activity)
        }
    }

    public fun startIfPermitted(activity: ActivityHost) {
        // Zero is PackageManager.PERMISSION_GRANTED. Without it the app settings page opens and
        // nothing starts.
        if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != 0) {
            externalLinks.openAppSettings(activity, "com.example.app")
            return
        }
        // Collectors are launched before recording starts so they see its first state changes.
        launchJobs()
        val isRecording = dataSource.startRecording()
        audioState.setRecording(isRecording)
    }

    fun launchJobs() {
        // Cancels the jobs of any earlier call, so repeated starts do not stack duplicate
        // collectors.
        TextUtils2.cancelAll(jobs)
        jobs.add(scope.launch {
            dataSource.recordingFlow.collect(RecorderFlowCollector(this@RecordingController, 0))
        })
        jobs.add(scope.launch {
            // Polls the input level every 100 ms while recording is allowed and active
            while (true) {
                val isEnabled = dataSource.context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == 0 && dataSource.recordingFlow.flow.value as Boolean
                val level = if (isEnabled) (dataSource.audioLevel.value).toDouble() else 0.0
                audioState.setVolume(level)
                kotlinx.coroutines.delay(100)
            }
        })
        jobs.add(scope.launch {
            dataSource.audioInputFlow.collect(RecorderFlowCollector(this@RecordingController, 1))
        })
        jobs.add(scope.launch {
            dataSource.samplesFlow.collect(RecorderFlowCollector(this@RecordingController, 2))
        })
        jobs.add(scope.launch {
            // Kind 3 falls into the collector's sound-score branch.
            transcriber.chunks.collect(RecorderFlowCollector(this@RecordingController, 3))
        })
    }
}
