/*
 * Feeds captured audio into a streaming audio classifier and publishes the recognised sound
 * categories. Audio arrives as float arrays or as little-endian 16-bit byte buffers. Each call
 * launches a coroutine on the supplied scope, which buffers samples until there are at least twice
 * samplesCount. It then wraps them in AudioData and calls classifyAsync. Scores come back
 * asynchronously through ClassifierResultListener, which emits them on chunks. Both feed methods
 * return at once if the classifier failed to build or config reports detection disabled.
 */
package app.audio

import analytics.SessionManager
import android.content.Context
import android.media.AudioFormat
import android.os.SystemClock
import app.speech.RingBuffer
import app.util3.CrashlyticsLogger
import com.google.mediapipe.tasks.audio.audioclassifier.AudioClassifier
import com.google.mediapipe.tasks.audio.core.RunningMode
import com.google.mediapipe.tasks.components.containers.AudioData
import com.google.mediapipe.tasks.core.BaseOptions
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import recording.AudioSink
import sound.SoundCategory
import sound.SoundCategoryScore

class SoundDetectionService(context: Context, val config: SessionManager, val scope: CoroutineScope) : AudioSink {
    /**
     * With a replay of 1, no extra buffer and DROP_OLDEST, a late collector still receives the
     * latest score and emitting never suspends.
     */
    val chunks: MutableSharedFlow<SoundCategoryScore> = MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST)

    /**
     * Only the single best category scoring at least 0.85 is reported, with silence and the
     * speech-like labels excluded.
     */
    private val classifier = try {
        AudioClassifier.createFromOptions(
            context,
            AudioClassifier.AudioClassifierOptions.builder()
                .setBaseOptions(BaseOptions.builder().setModelAssetPath("yamnet.tflite").build())
                .setScoreThreshold(0.85f)
                .setMaxResults(1)
                .setRunningMode(RunningMode.AUDIO_STREAM)
                .setCategoryDenylist(
                    listOf(
                        SoundCategory.SILENCE.label,
                        SoundCategory.SPEECH.label,
                        SoundCategory.SPEECH_SYNTHESIZER.label,
                        SoundCategory.CHILD_SPEECH.label,
                        SoundCategory.WHISPERING.label
                    )
                )
                .setResultListener(ClassifierResultListener(this@SoundDetectionService))
                .build()
        )
    } catch (throwable: Throwable) {
        // If construction fails, the error is logged and the classifier is left null, which turns
        // both feed methods into no-ops.
        CrashlyticsLogger.logRecord(
            "SoundDetectionServiceImpl",
            "Error init AudioClassifier: ${throwable.message}",
            null
        )
        throwable.printStackTrace()
        null
    }

    /**
     * Only feedFloats uses this buffer; feedBytes accumulates its samples in pending instead.
     */
    private val ringBuffer by lazy { RingBuffer() }
    /**
     * Holds 16-bit samples carried over between feedBytes calls until there are enough to
     * classify, then goes back to empty.
     */
    private var pending = ShortArray(0)

    override suspend fun feedFloats(
        samples: FloatArray,
        format: AudioFormat,
        samplesCount: Int,
    ) {
        if (classifier == null) return
        if (!config.isEnabled()) return
        try {
            // Buffering happens inside the launched coroutine, so this method returns before the
            // samples are added. The surrounding try only guards the launch itself.
            scope.launch {
                ringBuffer.add(arrayOf(samples))
                // For example, with samplesCount 1024, classification runs once the buffer size
                // reaches 2048.
                if (ringBuffer.size >= samplesCount * 2) {
                    AudioData.create(AudioData.AudioDataFormat.create(format), samplesCount).apply {
                        load(ringBuffer.toArray())
                    }.also {
                        // Clearing after loading means each batch of samples is classified exactly
                        // once.
                        ringBuffer.clear()
                        try {
                            // The timestamp is taken when the batch is dispatched, so it increases
                            // from one call to the next, as streaming mode expects.
                            classifier.classifyAsync(it, SystemClock.uptimeMillis())
                        } catch (throwable: Throwable) {
                            throwable.printStackTrace()
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override suspend fun feedBytes(
        buffer: ByteBuffer,
        format: AudioFormat,
        samplesCount: Int,
    ) {
        if (classifier == null) return
        if (!config.isEnabled()) return
        try {
            // The time is captured before launching, so it reflects when the bytes arrived rather
            // than when the coroutine runs.
            val startTime = SystemClock.uptimeMillis()
            buffer.rewind()
            // The array is sized from capacity, not limit, so the whole buffer is read. A
            // 4096-byte buffer gives 2048 shorts.
            val shorts = ShortArray(buffer.capacity() / 2)
            buffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts)
            scope.launch {
                // Each += allocates a new array holding the old samples followed by the new ones.
                pending += shorts
                if (pending.size >= samplesCount * 2) {
                    AudioData.create(AudioData.AudioDataFormat.create(format), samplesCount).apply {
                        // The also call hands the accumulated array to load while resetting
                        // pending to an empty array for the next batch.
                        load(pending.also { pending = ShortArray(0) })
                    }.also {
                        try {
                            classifier.classifyAsync(it, startTime)
                        } catch (throwable: Throwable) {
                            throwable.printStackTrace()
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
