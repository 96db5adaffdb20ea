package app.call

import analytics.AnalyticsTracker
import analytics.ProfileRepository
import analytics.SessionManager
import analytics.events.TtsRepeatEvent
import analytics.events.TtsSpeechFullModeEvent
import analytics.events.TtsStopEvent
import analytics.events.TtsUsedEvent
import android.os.Vibrator
import audio.AudioEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import playback.DefaultAudioEngine
import transcript2.ConversationMessage
import ui.state.ConversationStateHolder
import util.CoroutineUtils

class TtsController(
    internal val viewState: ConversationStateHolder,
    private val vibrator: Vibrator,
    internal val player: analytics.TtsController,
    private val repository: SessionManager,
    private val prefs: AudioEngine,
    internal val events: AnalyticsTracker,
    private val networkClient: ProfileRepository,
    private val scope: CoroutineScope
) {
    private var collectJob: Job? = null
    private var currentMessage: ConversationMessage? = null

    suspend fun applyResult() {
        val res = player.awaitStatus()

        res.onSuccess { viewState.busy = it }
        // A failed status read clears busy.
        res.onFailure { viewState.busy = false }
    }

    /**
     * The default id is the current time in milliseconds, so two calls in the same millisecond
     * share an id.
     */
    suspend fun speak(text: String, reuseMsg: Boolean, showMarkers: Boolean = true, transcriptId: String = System.currentTimeMillis().toString()) {
        // Blank text is only spoken when repeating the previous message
        if (text.isNotBlank() || reuseMsg) {
            if (reuseMsg) {
                events.trackEvent(TtsRepeatEvent)
            }

            viewState.setSpeaking(false)

            // A failed profile load leaves the avatar id empty and speaking goes on.
            val player = networkClient.loadState().getOrNull()

            var localMessage = if (reuseMsg) {
                currentMessage
            } else {
                null
            }

            // A repeat with no previous message builds a new one from the given, possibly blank,
            // text.
            if (localMessage == null) {
                val avatarId = player?.avaId ?: ""
                val turn = "lucy"
                localMessage = ConversationMessage(transcriptId, transcriptId, turn, avatarId, true, false, true).withText(text, "")
            }

            currentMessage = localMessage

            // Throws unless the engine is a DefaultAudioEngine.
            val audioEngine = prefs as DefaultAudioEngine
            val paused = audioEngine.recordingFlow.value
            val playbackRate = audioEngine.getVolumeRatio()

            // Make sure the speech is audible
            if (playbackRate < 0.8f) {
                // The launched block gets the ratio read before this raise.
                audioEngine.setVolume(0.8f)
            }

            viewState.setLoading(true)

            if (showMarkers) {
                viewState.upsertMessage(localMessage)
                viewState.inputText = ""
            }

            // Empty pieces are dropped, so "a  b" counts 2 chunks and blank text counts 0.
            val chunks = localMessage.getText("", false).split(" ")
                .filter { it.length > 0 }

            events.trackEvent(TtsUsedEvent(chunks.size))

            // Cancelling the previous job keeps only one playback block running.
            val existingJob = collectJob
            existingJob?.cancel()
            collectJob = scope.launch(block = ReviewActionSuspendLambda(this, localMessage, playbackRate, paused))
        }
    }

    suspend fun restart(text: String) {
        events.trackEvent(TtsSpeechFullModeEvent)
        viewState.setSpeaking(false)
        // Without markers the message is not shown and the input text is kept.
        speak(text, false, false)
    }

    suspend fun stop(showMarkers: Boolean) {
        events.trackEvent(TtsStopEvent)
        player.engine.transcriber.stop()

        val existingJob = collectJob
        existingJob?.cancel()
        collectJob = null

        viewState.setLoading(false)
        viewState.setActive(false)

        if (showMarkers) {
            viewState.inputText = ""
        }

        // currentMessage is kept after stopping, so a later repeat can still replay it.
        val segment = currentMessage
        if (segment != null) {
            CoroutineUtils.clearHighlight(viewState, segment.transcriptId)
        }
    }

    suspend fun setRate(f: Float) {
        val updated = viewState.audioHolder.value.copy(volume = f)
        viewState.audioStateFlow.value = updated

        val audioEngine = prefs as DefaultAudioEngine
        audioEngine.setVolume(f)

        // Speak the current message again once the volume is loud enough
        currentMessage?.let { segment ->
            if (audioEngine.getVolumeRatio() >= 0.8f) {
                // Passing false builds a fresh message with a new time-based id instead of reusing
                // this one.
                speak(segment.getText("", false), false)
            }
        }

        viewState.setVolumeVisible(false)
    }
}
