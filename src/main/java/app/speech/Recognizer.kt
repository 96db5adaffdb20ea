package app.speech

import android.content.Context
import app.engine.RecordingEngine
import app.models.modelDirectory
import app.transcription.TranscriptionSession
import com.k2fsa.sherpa.onnx.OfflineRecognizerConfig
import com.k2fsa.sherpa.onnx.SherpaOnnxOffline
import com.k2fsa.sherpa.onnx.Vad
import com.k2fsa.sherpa.onnx.getOfflineModelConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlin.time.Duration
import kotlin.time.measureTime

// Number of samples at 16 kHz for the given seconds
private fun Float.toSampleCount(): Int = (this * 16000).toInt()

class Recognizer(context: Context, language: String, audio: RecordingEngine, listener: TranscriptionSession) {
    private val offline: SherpaOnnxOffline
    private val vad: Vad
    private val minSpeechSeconds = 1.0f  // minimum buffered audio before decoding
    private val maxSpeechSeconds = 4.0f  // force a final decode once 4s of audio are buffered
    // Holds three times the forced-final size: 3 × 64000 = 192000 samples.
    internal val buffer = RingBuffer(maxSpeechSeconds.toSampleCount() * 3)
    private val listener: TranscriptionSession?
    private var recognitionJob: Job? = null
    @Volatile
    private var running = false
    private var elapsed = Duration.ZERO
    private var segmentCount = 0
    private var pendingCaption: Caption? = null
    private var sampleCount = 0
    private var pendingSamples: Int = 0

    init {
        this.listener = listener
        val assets = context.assets
        val modelDir = modelDirectory(context)
        // Only the part before the first hyphen is used, so "en-US" becomes "en".
        val config = getOfflineModelConfig(modelDir, language.substringBefore("-"))
        val mConfig = OfflineRecognizerConfig(modelConfig = config)
        offline = SherpaOnnxOffline(assets, mConfig)
        vad = Vad(context.assets)
    }

    /**
     * Decodes the buffered samples once enough audio has accumulated and
     * the VAD detects speech, emitting streaming or final captions.
     */
    private suspend fun processSamples() {
        val size = buffer.size()
        val isMaxSize = size >= maxSpeechSeconds.toSampleCount()
        if (size < minSpeechSeconds.toSampleCount()) return
        val shouldProcess = isMaxSize
        // Below the 4 s mark, decoding waits until the buffer has grown 1 s past the last read.
        // For example, after reading 20000 samples it waits for 36000.
        if (size < sampleCount && shouldProcess.not()) return
        val lastSamples = buffer.readAll()
        sampleCount = lastSamples.size + minSpeechSeconds.toSampleCount()
        // The VAD window is at least 16000 samples (1 s), taken from the end of the read.
        pendingSamples =
            (lastSamples.size - pendingSamples).coerceAtLeast(minSpeechSeconds.toSampleCount())
        // Only decode the buffer if the VAD detects speech in the newest samples
        val speechDetected = lastSamples
            .takeLast(pendingSamples)
            .let {
                vad.acceptWaveform(it.toFloatArray())
                // Cleared after every check so the next window is judged on its own.
                vad.isSpeechDetected().also { vad.clear() }
            }

        if (!speechDetected) {
            // Silence is dropped so it never builds up toward the 4 s limit.
            buffer.discard(lastSamples.size)    // no speech: drop the samples read so far
            sampleCount = 0
            pendingSamples = 0

            // Flush the pending caption as a Final record now that this utterance is done.
            pendingCaption?.takeIf { it.text.isNotBlank() }?.let {
                listener?.emitResult(
                    Caption(
                        it.timestamp,
                        it.text,
                        RecognitionStep.Final,
                        it.line,
                        it.samples
                    )
                )
            }

            listener?.lastResult?.let { listener.clearResult(it) }
            pendingCaption = null
            return
        }

        // From 64000 buffered samples on, the decode is final and the buffer is emptied.
        val isNewUtterance = isMaxSize
        val text: String?
        val time = measureTime {
            text = decodeChunk(lastSamples, lastSamples.size, isNewUtterance)
        }

        // build caption:
        val step = if (isNewUtterance) RecognitionStep.Final else RecognitionStep.Stream
        // Stream updates of one utterance keep the timestamp of the first pending caption.
        val timestamp = pendingCaption?.timestamp ?: System.currentTimeMillis()
        // If the new decode was filtered out, the previous pending text is shown again.
        val t = (text ?: pendingCaption?.text) ?: ""
        val uiText = Caption(timestamp, t, step, 0, null)
        if (isNewUtterance) {
            buffer.discard(lastSamples.size)
            sampleCount = 0
            pendingSamples = 0
            pendingCaption = null
            // Elapsed time and segment count cover final decodes only.
            elapsed += time
            segmentCount++
            listener?.emitResult(uiText)
        } else if (pendingCaption == null && t.isNotBlank() || pendingCaption != null) {
            // keep updating the pending caption with streaming results
            listener?.emitResult(uiText)
            pendingCaption = uiText
        }
    }

    private suspend fun decodeChunk(
        lastSamples: FloatArray,
        count: Int,
        empty: Boolean,
    ): String? {
        val last = lastSamples
        // A filtered-out result gets one more decode on a final pass. A stream pass gives null
        // instead.
        val text = Decoding.decodeSamples(offline, last)
            .let { t -> Decoding.filterText(t) }
            ?: if (empty) {
                // on a final pass, retry the decode once
                Decoding.decodeSamples(offline, last)
                    .let { t2 -> Decoding.filterText(t2) }
            } else null
        return text
    }

    fun stop() {
        // Cleared before cancelling so the loop also exits if it is between calls.
        running = false
        buffer.clear()
        recognitionJob?.cancel()
        recognitionJob = null
        listener?.lastResult?.let { listener.clearResult(it) }
        vad.reset()
    }

    /**
     * Launches a coroutine that keeps processing the buffered samples
     * while the recognizer is running.
     */
    fun start() {
        // Calls made while already running are ignored, so only one loop runs.
        if (running) return
        vad.reset()
        sampleCount = 0
        pendingSamples = 0
        pendingCaption = null
        running = true
        recognitionJob?.cancel()
        recognitionJob = CoroutineScope(Dispatchers.IO).launch {
            while (running) {
                processSamples()
                yield()
            }
        }

    }
}
