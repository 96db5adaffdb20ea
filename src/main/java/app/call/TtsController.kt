/*
 * Speaks text aloud while highlighting its words in the conversation view, and keeps the view's
 * loading, active and volume state in line. speak builds or reuses a message, raises the volume to
 * at least 0.8, shows the message and launches play, which streams player events until Finished or
 * FailedState. collectJob holds at most one playback, because each speak or stop cancels the
 * previous one. currentMessage is shared by speak, stop and setRate, so repeats, highlight
 * clearing and re-speaking after a volume change all use the last spoken message.
 */
package app.call

import analytics.AnalyticsTracker
import analytics.ProfileRepository
import analytics.SessionManager
import analytics.events.TtsRepeatEvent
import analytics.events.TtsSpeechFullModeEvent
import analytics.events.TtsStopEvent
import analytics.events.TtsUsedEvent
import android.os.Vibrator
import app.audio.AudioEngine
import app.speech.model.FailedState
import app.speech.model.Finished
import app.speech.model.SpeechRequest
import app.speech.model.Utterance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import transcript2.ConversationMessage
import ui.state.ConversationStateHolder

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
    /**
     * Playback coroutine from the latest speak, set back to null by stop.
     */
    private var collectJob: Job? = null
    /**
     * Last spoken message, reused for repeats, highlight clearing and re-speaking.
     */
    private var currentMessage: ConversationMessage? = null

    suspend fun applyResult() {
        val res = runCatching { player.awaitStatus() }

        // The stored voicing setting (ActiveStateSetter writes it) comes back as the active flag.
        res.onSuccess { viewState.setActive(it) }
        // A failed status read clears it.
        res.onFailure { viewState.setActive(false) }
    }

    suspend fun speak(text: String, reuseMsg: Boolean, showMarkers: Boolean = true, transcriptId: String = System.currentTimeMillis().toString()) {
        // Blank text is only spoken when repeating the previous message
        if (text.isNotBlank() || reuseMsg) {
            if (reuseMsg) {
                events.trackEvent(TtsRepeatEvent.INSTANCE)
            }

            viewState.setSpeaking(false)

            // A failed load gives null, which makes the avatar id empty below.
            val player = networkClient.loadState().getOrNull()

            // A repeat reuses the last message; if there is none, a fresh message is built from
            // the given text instead.
            var localMessage = if (reuseMsg) {
                currentMessage
            } else {
                null
            }

            if (localMessage == null) {
                val avatarId = player?.avaId ?: ""
                val turn = "lucy"
                // The transcript id also serves as the message id, and it defaults to the current
                // time in milliseconds.
                localMessage = ConversationMessage(transcriptId, transcriptId, turn, avatarId, true, false, true).withText(text, "")
            }

            currentMessage = localMessage

            val audioEngine = prefs
            // Read here so play knows whether to pause recording and later restart it.
            val paused = audioEngine.isRecordingFlow.value
            // This pre-raise ratio is what play restores at the end. Example: a ratio of 0.5 is
            // raised to 0.8 for the speech, then set back to 0.5.
            val playbackRate = audioEngine.getVolumeRatio()

            // Make sure the speech is audible
            if (playbackRate < 0.8f) {
                audioEngine.setVolume(0.8f)
            }

            viewState.setLoading(true)

            if (showMarkers) {
                viewState.upsertMessage(localMessage)
                viewState.setInputText("")
            }

            // Counts non-empty, space-separated words for analytics: "hi  there" splits into "hi",
            // "" and "there" and counts 2.
            val chunks = localMessage.getText("", false).split(" ")
                .filter { it.length > 0 }

            events.trackEvent(TtsUsedEvent(chunks.size))

            val existingJob = collectJob
            // Cancels any earlier playback so only one job drives the player and the highlights.
            existingJob?.cancel()
            collectJob = scope.launch { play(localMessage, playbackRate, paused) }
        }
    }

    /**
     * Speaks the message with its words highlighted as they are said. Recording pauses meanwhile,
     * so the speech is not captioned; the volume read before the raise comes back at the end.
     */
    private suspend fun play(message: ConversationMessage, volume: Float, recording: Boolean) {
        if (recording) prefs.pauseRecording()
        try {
            val language = repository.requestRemote().code
            player.speak(SpeechRequest(message.transcriptId, message.getText("", false)), language)
                .takeWhile { it !is Finished && it !is FailedState }
                .collect { if (it is Utterance) viewState.updateMessageHighlight(message.transcriptId, it.start until it.end) }
            // Runs only when the flow ends normally; on cancellation, stop does this cleanup
            // itself.
            viewState.updateMessageHighlight(message.transcriptId, null)
            viewState.setLoading(false)
        } finally {
            // NonCancellable lets these suspending calls run even after stop or a new speak has
            // cancelled the job.
            withContext(NonCancellable) {
                prefs.setVolume(volume)
                if (recording) prefs.startRecording()
            }
        }
    }

    /**
     * Speaks the text as a new message without showing it or clearing the input, because
     * showMarkers is false.
     */
    suspend fun restart(text: String) {
        events.trackEvent(TtsSpeechFullModeEvent.INSTANCE)
        viewState.setSpeaking(false)
        speak(text, false, false)
    }

    suspend fun stop(showMarkers: Boolean) {
        events.trackEvent(TtsStopEvent.INSTANCE)
        // Stops the engine before cancelling the job, whose finally block then restores volume and
        // recording.
        player.engine.tts.stop()

        val existingJob = collectJob
        existingJob?.cancel()
        collectJob = null

        viewState.setLoading(false)
        viewState.setActive(false)

        if (showMarkers) {
            viewState.setInputText("")
        }

        val segment = currentMessage
        if (segment != null) {
            // The last message's highlight is cleared even if its playback had already finished.
            viewState.updateMessageHighlight(segment.transcriptId, null)
        }
    }

    suspend fun setRate(f: Float) {
        val updated = viewState.audioStateFlow.value.copy(volume = f)
        viewState.audioStateFlow.value = updated

        val audioEngine = prefs
        audioEngine.setVolume(f)

        // Speak the current message again once the volume is loud enough
        currentMessage?.let { segment ->
            if (audioEngine.getVolumeRatio() >= 0.8f) {
                speak(segment.getText("", false), false)
            }
        }

        // The volume control is hidden whether or not speech restarted.
        viewState.setVolumeVisible(false)
    }
}
