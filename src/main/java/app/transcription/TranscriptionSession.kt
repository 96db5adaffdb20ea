/*
 * Connects the audio engine to an on-device speech recognizer and turns its captions into Local
 * messages on a shared flow. Construction launches setup in the given scope: it reads the spoken
 * language, routes audio for the chosen model, waits, creates and starts the recognizer, and
 * registers itself as the audio listener. Float samples feed the recognizer; lastResult carries
 * finalized text between emitResult and clearResult.
 */
package app.transcription

import android.content.Context
import app.audio.AudioEngine
import app.audio.AudioRoute
import app.engine.AudioSampleListener
import app.engine.RecordingEngine
import app.prefs.SettingsRepository
import app.speech.Caption
import app.speech.Recognizer
import app.speech.RecognitionStep
import transcript2.Local
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.nio.ByteBuffer

class TranscriptionSession(
    private val context: Context,
    private val audioEngine: AudioEngine,
    private val settings: SettingsRepository,
    private val recordingHost: RecordingEngine,
    private val scope: CoroutineScope
) : AudioSampleListener {

    private val channelResult: MutableSharedFlow<Local>
    val resultFlow: SharedFlow<Local>
    internal var lastResult: Local? = null
    private var language: String = "en-US"
    private var recognizer: Recognizer? = null

    init {
        // Replay 1 gives late collectors the latest message; with 20 extra slots and DROP_OLDEST,
        // emit never suspends and the oldest buffered messages are discarded.
        channelResult = MutableSharedFlow(1, 20, BufferOverflow.DROP_OLDEST)
        resultFlow = channelResult.asSharedFlow()

        scope.launch {
            language = settings.getSpokenLanguage().code

            val modelType = resolveModel()
            audioEngine.applyRouting(modelType)

            // Short pause before the recognizer is created
            delay(1000)

            // Until this line runs, recognizer is null, so samples and pause or start calls that
            // arrive earlier are ignored through the safe calls.
            recognizer = Recognizer(context, language, recordingHost, this@TranscriptionSession)

            audioEngine.audioListener = this@TranscriptionSession

            recognizer!!.start()
        }
    }

    override fun onSamples(
        channel: Int,
        byteBuffer: ByteBuffer,
        last: Boolean
    ) {
        // no-op
    }

    override fun onEmptySamples() {
        // no-op
    }

    override fun onSamples(
        channel: Int,
        samples: FloatArray,
        lastReplay: Boolean
    ) {
        recognizer?.buffer?.push(samples)

    }

    override fun pauseAudioRecording() {
        recognizer?.stop()
    }

    override fun startAudioRecording() {
        recognizer?.start()
    }

    fun resolveModel(): AudioRoute {
        // Any model name other than the two known ones falls back to WhisperTiny.
        when (ModelManager.getCurrentModel(context)) {
            "whisper-tiny-model" -> return AudioRoute.WhisperTiny
            "whisper-base-model" -> return AudioRoute.WhisperBase
            else -> return AudioRoute.WhisperTiny
        }
    }

    fun emitResult(result: Caption) {
        scope.launch {
            // Reusing the id of the finalized text lets partial and final updates replace one
            // message; when there is none, the caption timestamp becomes the id.
            val messageId = lastResult?.id ?: result.timestamp.toString()

            // The message joins lastResult's text and the new caption with a space, so "hello" and
            // "world" give "hello world"; a language tag with no dash is kept whole.
            val localMessage = Local(
                id = messageId,
                message = listOfNotNull(
                    lastResult?.message,
                    result.text
                ).joinToString(" "),
                language = language.split("-")[0], // Extract language code (e.g., "en" from "en-US")
                isFinal = false
            )


            // Update final result if this is a final recognition
            if (result.step == RecognitionStep.Final) {
                // Only final steps grow lastResult, so a partial caption is shown after the
                // finalized text but is replaced by the next caption.
                lastResult = localMessage
            }

            channelResult.emit(localMessage)
        }
    }

    fun clearResult(message: Local) {
        scope.launch {
            // Re-emits the message marked final, then clears lastResult so the next caption starts
            // a new id and new text.
            channelResult.emit(message.copy(isFinal = true))
            lastResult = null
        }
    }
}
