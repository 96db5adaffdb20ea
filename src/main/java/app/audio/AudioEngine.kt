/*
 * Captures microphone audio at 16000 Hz through two AudioRecord instances, one delivering float
 * samples and one 16-bit bytes, and sends whichever one the selected route picks to listeners, the
 * transcriber and a volume meter. startRecording starts both recorders and a coroutine loop that,
 * on each pass, reads from the recorder matching modelState, so applyRouting can switch sources
 * without restarting the loop. recordingState is the shared stop signal: pauseRecording clears it
 * and releases both recorders, and the loop returns when it sees false. The input chosen in
 * setAudioInput is kept in audioInputState, which newly built recorders also pick up.
 */
package app.audio

import android.Manifest
import app.engine.AudioSampleListener
import app.engine.RecordingEngine
import app.log.debugLog
import app.log.recordLog
import app.speech.RingBuffer
import app.speech.model.SpeechState
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.os.Build
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AudioEngine(
    val context: Context,
    private val transcriber: app.audio.SoundDetectionService,
    private val scope: CoroutineScope,
) : RecordingEngine {
    /**
     * Recorder built with float encoding by getOrCreateAudioRecord(true) and read while the route
     * is not remote; null means the next start builds a new one.
     */
    private var localAudioRecord: android.media.AudioRecord? = null
    /**
     * Recorder built with 16-bit encoding and read into a byte buffer while the route is remote.
     */
    private var remoteAudioRecord: android.media.AudioRecord? = null
    var audioListener: AudioSampleListener? = null
    override var recordingListener: AudioSampleListener? = null
    private var recordingJob: Job? = null
    /**
     * Time of the last audioLevel update, shared by both processing paths, so the meter changes at
     * most once per 100 ms whichever recorder is read.
     */
    private var lastLevelTime = 0L
    /**
     * Resolved on first use, so the system service is looked up only when a method needs it.
     */
    private val audioManager: Lazy<AudioManager> = lazy { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    private val audioInputState = MutableStateFlow<ConnectionState?>(null)
    override val audioInputFlow: StateFlow<ConnectionState?> = audioInputState.asStateFlow()
    private val audioInputsState = MutableStateFlow<List<ConnectionState>>(emptyList())
    override val availableAudioInputs: StateFlow<List<ConnectionState>> = audioInputsState.asStateFlow()
    /** Whether the speakerphone carries the output, as the last setAudioInput left it. */
    val isSpeakerphoneOn = MutableStateFlow(false)
    /**
     * Single run flag: the read loop checks it on each pass and returns when it is false;
     * startRecording sets it before anything else, so a second call returns early.
     */
    private val recordingState = MutableStateFlow(false)
    override val isRecordingFlow: StateFlow<Boolean> = recordingState.asStateFlow()
    val audioLevel = MutableStateFlow(0.0)
    private val primaryEncoding = android.media.AudioFormat.ENCODING_PCM_FLOAT
    private val secondaryEncoding = android.media.AudioFormat.ENCODING_PCM_16BIT
    /**
     * Read by the loop on every pass to choose which recorder to read; only applyRouting changes
     * it.
     */
    private val modelState = MutableStateFlow(AudioRoute.WhisperTiny)
    override val selectedModelFlow: StateFlow<AudioRoute> = modelState.asStateFlow()
    /**
     * Backlog of float samples gathered while no audioListener is set, so the next listener
     * receives them ahead of new audio; it is cleared after each delivery, on every remote read,
     * on pause and on loop errors.
     */
    private val resampler = RingBuffer(48000)

    /**
     * The music stream's volume, from 0 to 1.
     */
    override fun getVolumeRatio(): Float {
        // The maximum is turned into a Float to avoid integer division: volume 7 of 15 gives about
        // 0.47, not 0.
        return getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC) / getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
    }

    fun getAudioManager(): AudioManager {
        return audioManager.value
    }

    override fun setVolume(vol: Float) {
        try {
            // The target step is truncated: 0.5 with a maximum of 15 gives 7.5, which is set as
            // step 7. A SecurityException from the audio manager leaves the volume unchanged.
            getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, (vol * getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC)).toInt(), 0)
        } catch (ignore: SecurityException) {
        }
    }

    /**
     * Returns false only without RECORD_AUDIO permission and true otherwise, even when starting
     * fails; in that case the error is logged and the run flag is cleared.
     */
    override fun startRecording(): Boolean {
        return if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            if (recordingState.value) return true

            recordingState.value = true
            getAudioManager().setMicrophoneMute(false)
            // A recorder that is still initialized is only stopped and kept for reuse by
            // getOrCreateAudioRecord; any other is released and dropped so that a fresh one is
            // built.
            if (localAudioRecord?.state == AudioRecord.STATE_INITIALIZED) {
                localAudioRecord?.stop()
            } else {
                localAudioRecord?.release()
                localAudioRecord = null
            }
            if (remoteAudioRecord?.state == AudioRecord.STATE_INITIALIZED) {
                remoteAudioRecord?.stop()
            } else {
                remoteAudioRecord?.release()
                remoteAudioRecord = null
            }
            // Both recorders are created and started even though only one is read at a time, which
            // lets applyRouting switch the source without rebuilding.
            val localAudioRecorder = getOrCreateAudioRecord(true)
            val remoteAudioRecorder = getOrCreateAudioRecord(false)
            try {
                localAudioRecorder.startRecording()
                remoteAudioRecorder.startRecording()
                // Cancels a loop left from an earlier start, so only one coroutine reads the
                // recorders.
                recordingJob?.cancel(null)
                recordingJob = scope.launch {
                    // 640 bytes for the 16-bit remote reads; the little-endian order carries over
                    // to the short view made from this buffer.
                    val floatBuffer = ByteBuffer.allocateDirect(getBufferSize(false))
                    floatBuffer.order(ByteOrder.LITTLE_ENDIAN)
                    // 1280 floats for the local reads, since getBufferSize(true) returns the float
                    // encoding's size.
                    val samples = FloatArray(getBufferSize(true))
                    while (true) {
                        try {
                            if (!recordingState.value) {
                                return@launch
                            } else {
                                // Evaluated on every pass, so a route change from applyRouting
                                // takes effect on the next read.
                                val remote =
                                    modelState.value.isRemote()
                                when (remote) {
                                    true -> {
                                        // Until the recorder is recording, the loop retries at
                                        // once without waiting.
                                        if (remoteAudioRecorder.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                                            // The return value is a byte count, or a negative
                                            // error code, and it is passed on as length.
                                            val readFloat = remoteAudioRecorder.read(
                                                floatBuffer,
                                                floatBuffer.capacity(), 0
                                            )
                                            if (readFloat > 0) {
                                                processByteBufferSamples(
                                                    readFloat,
                                                    floatBuffer,
                                                    remoteAudioRecorder.format
                                                )
                                            }
                                        } else {
                                            continue
                                        }
                                    }
                                    false -> {
                                        if (localAudioRecorder.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                                            // Returns the number of floats read; only positive
                                            // counts are processed.
                                            val readBuffer = localAudioRecorder.read(
                                                samples,
                                                0,
                                                samples.size, 0
                                            )
                                            if (readBuffer > 0) {
                                                processFloatSamples(
                                                    readBuffer, samples,
                                                    localAudioRecorder.format
                                                )
                                            }
                                        } else {
                                            continue
                                        }
                                    }
                                }
                            }
                        } catch (ex: Throwable) {
                            // Any failure ends this loop: the flag and the backlog are cleared,
                            // then startRecording runs again, which stops the existing recorders
                            // and launches a new loop. Without permission that call returns false
                            // instead.
                            recordLog(
                                "AudioEngine",
                                "recordAudio error: ${ex.message}",
                                ex
                            )
                            recordingState.value = false
                            resampler.clear()
                            startRecording()
                            return@launch
                        }
                    }
                }
            } catch (ex: Exception) {
                recordLog("AudioEngine", "Error startRecording: ${ex.message}", null)
                recordingState.value = false
                ex.printStackTrace()
            }
            true
        } else {
            false
        }
    }

    /**
     * Runs asynchronously: the flag is cleared inside the launched coroutine, so the loop and the
     * recorders may still be active when this returns. Without permission nothing happens.
     */
    override fun pauseRecording() {
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)
            scope.launch {
                // Clearing the flag first makes the read loop return on its next pass.
                recordingState.emit(false)
                try {
                    debugLog(
                        "localAudioRecorder?.state : ${localAudioRecord?.state}",
                        null
                    )
                    if (localAudioRecord?.state == AudioRecord.STATE_INITIALIZED) {
                        localAudioRecord?.stop()
                    }
                    debugLog(
                        "remoteAudioRecorder?.state : ${remoteAudioRecord?.state}",
                        null
                    )
                    if (remoteAudioRecord?.state == AudioRecord.STATE_INITIALIZED) {
                        remoteAudioRecord?.stop()
                    }
                    // Both recorders are released and nulled, so the next startRecording builds
                    // new ones with the current preferred input.
                    localAudioRecord?.release()
                    remoteAudioRecord?.release()
                    localAudioRecord = null
                    remoteAudioRecord = null
                } catch (ex: Throwable) {
                    recordLog("AudioEngine", "Error pause recording: ${ex.message}", ex)
                    // Even on failure the recorders are released and dropped, which leaves the
                    // same state as the normal path.
                    localAudioRecord?.release()
                    remoteAudioRecord?.release()
                    localAudioRecord = null
                    remoteAudioRecord = null
                    ex.printStackTrace()
                }
                resampler.clear()
            }
    }

    /**
     * Stops the recorder the new route won't read, swaps which listener is active, and restarts
     * the recorder it will read if that one is still initialized; an uninitialized recorder is
     * released and nulled instead. The route is stored last, and the read loop picks it up on its
     * next pass.
     */
    override fun applyRouting(model: AudioRoute) {
        if (model.isRemote()) {
            if (localAudioRecord?.state == AudioRecord.STATE_INITIALIZED) {
                localAudioRecord?.stop()
            } else {
                localAudioRecord?.release()
                localAudioRecord = null
            }
            audioListener?.pauseAudioRecording()
            recordingListener?.startAudioRecording()
            if (remoteAudioRecord?.state == AudioRecord.STATE_INITIALIZED) {
                remoteAudioRecord?.startRecording()
            } else {
                remoteAudioRecord?.release()
                remoteAudioRecord = null
            }
        } else if (!model.isRemote()) {
            if (remoteAudioRecord?.state == AudioRecord.STATE_INITIALIZED) {
                remoteAudioRecord?.stop()
            } else {
                remoteAudioRecord?.release()
                remoteAudioRecord = null
            }
            recordingListener?.pauseAudioRecording()
            audioListener?.startAudioRecording()
            if (localAudioRecord?.state == AudioRecord.STATE_INITIALIZED) {
                localAudioRecord?.startRecording()
            } else {
                localAudioRecord?.release()
                localAudioRecord = null
            }
        }
        modelState.value = model
    }

    /**
     * With the current encodings, true gives 1280 (float) and false gives 640 (16-bit); the other
     * branches cover encodings these fields don't hold.
     */
    override fun getBufferSize(isRecordingHq: Boolean): Int {
        val encode = if (isRecordingHq) primaryEncoding else secondaryEncoding
        return when (encode) {
            AudioFormat.ENCODING_PCM_8BIT -> 320
            AudioFormat.ENCODING_PCM_16BIT,
            AudioFormat.ENCODING_DEFAULT,
            AudioFormat.ENCODING_IEC61937 -> 640
            AudioFormat.ENCODING_PCM_FLOAT -> 1280
            AudioFormat.ENCODING_INVALID -> throw IllegalArgumentException("Bad audio format $encode")
            else -> throw IllegalArgumentException("Bad audio format $encode")
        }
    }

    /**
     * Handles one remote read of 16-bit bytes: updates the meter at most every 100 ms, then hands
     * the buffer to recordingListener and to the transcriber at 16000 Hz.
     */
    private suspend fun processByteBufferSamples(
        length: Int,
        floatBuffer: ByteBuffer,
        audioFormat: android.media.AudioFormat
    ) {
        val currentTime = System.currentTimeMillis()
        // Puts the position back at 0 so that the short view and the consumers start at the first
        // byte.
        floatBuffer.rewind()
        if (lastLevelTime + 100 < currentTime) {
            lastLevelTime = currentTime
            var volume = 0.0
            try {
                // length is in bytes, so 640 bytes give 320 samples.
                val shorts = ShortArray(length / 2)
                floatBuffer.asShortBuffer().get(shorts)
                // A Long: 320 loud samples (e.g. 10000² each) overflow an Int.
                var sumx2 = 0L
                for (i in shorts.indices) {
                    val it = shorts[i]
                    sumx2 += it * it
                }
                // Worked numbers: samples all at 2000 give rms 2000/200 = 10 and log10 = 1, which
                // is above 0.9, so the level is 1.0. Samples all at 400 give rms 2 and a level of
                // about 0.30. Samples all at 100 give rms 0.5 and a negative log, so the level is
                // 0.
                val rms = kotlin.math.sqrt(sumx2 / shorts.size.toDouble()) / 200
                val vol = kotlin.math.log10(rms)
                volume = if (vol < 0.0) {
                    0.0
                } else if (vol > 0.9f) {
                    1.0
                } else {
                    vol
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
            // A failure in the calculation leaves volume at 0 for this update.
            audioLevel.value = volume
        }
        recordingListener?.onSamples(length, floatBuffer, true)
        transcriber.feedBytes(floatBuffer, audioFormat, 16000)
        // Drops any local backlog, so audio buffered before a switch to the remote route is never
        // delivered.
        resampler.clear()
    }

    /**
     * Handles one local read of float samples: updates the meter at most every 100 ms, delivers
     * the samples to audioListener or buffers them, feeds the transcriber, and signals
     * recordingListener with an empty-samples call.
     */
    private suspend fun processFloatSamples(
        length: Int,
        floatSamples: FloatArray,
        audioFormat: android.media.AudioFormat
    ) {
        val currentTime = System.currentTimeMillis()
        if (lastLevelTime + 100 < currentTime) {
            lastLevelTime = currentTime
            var sumx2 = 0.0
            for (i in floatSamples.indices) {
                val it = floatSamples[i]
                sumx2 += (it * it).toDouble()
            }
            val rms = sumx2 / floatSamples.size
            // Here rms holds the mean square. Samples all at 0.1 give 0.01, then sqrt(0.1) × 50 ≈
            // 15.8 and log10 ≈ 1.2. Only negative results are clamped, so on this path the level
            // can exceed 1.
            val db = kotlin.math.log10(kotlin.math.sqrt(rms * 10) * 50)
            val volume = if (db < 0.0) {
                0.0
            } else {
                db
            }
            audioLevel.value = volume
        }
        audioListener?.let {
            // With no backlog the read array is passed as it is; otherwise the new samples are
            // pushed and the buffer's drained contents are passed.
            val samples = if (resampler.available == 0) {
                floatSamples
            } else {
                resampler.push(floatSamples)
                resampler.drain()
            }
            // The count equals length when nothing was drained; a drained array larger than the
            // read array adds its extra elements, e.g. 3840 drained with a 1280 array and 1000
            // read gives 3560.
            it.onSamples(samples.size - floatSamples.size + length, samples, false)
            resampler.clear()
        } ?: resampler.push(floatSamples)
        transcriber.feedFloats(floatSamples, audioFormat, 16000)
        recordingListener?.onEmptySamples()
    }

    /**
     * true returns or builds the float local recorder and false the 16-bit remote one; a cached
     * recorder is returned as it is, so the format settings below apply only when a recorder is
     * built.
     */
    private fun getOrCreateAudioRecord(isRecordingHq: Boolean): android.media.AudioRecord {
        if (isRecordingHq) {
            localAudioRecord?.let { return it }
        } else {
            remoteAudioRecord?.let { return it }
        }
        val encodingAudio = if (isRecordingHq) primaryEncoding else secondaryEncoding
        // The buffer is twice the minimum size reported for the same rate, channel mask and
        // encoding.
        val minBuffer = android.media.AudioRecord.getMinBufferSize(
            16000,
            if (isRecordingHq) 16 else 12, encodingAudio
        )
        val recorder = android.media.AudioRecord.Builder()
            .setAudioSource(android.media.MediaRecorder.AudioSource.MIC)
            .setAudioFormat(
                android.media.AudioFormat.Builder()
                    .setChannelMask(if (isRecordingHq) 16 else 12)
                    .setEncoding(encodingAudio)
                    .setSampleRate(16000)
                    .build(),
            )
            .setBufferSizeInBytes(minBuffer * 2)
            .build()
        // A recorder built after setAudioInput starts on the chosen input device.
        audioInputState.value?.let { recorder.setPreferredDevice(it.device) }
        if (isRecordingHq)
            localAudioRecord = recorder
        else
            remoteAudioRecord = recorder
        return recorder
    }

    /**
     * Does nothing without RECORD_AUDIO permission. Otherwise the chosen input is stored even when
     * routing fails, since errors are only logged.
     */
    override fun setAudioInput(audioInput: ConnectionState) {
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            try {
                // On releases after S the device is matched by id among the communication devices,
                // and with no match nothing is routed. Older releases switch between Bluetooth SCO
                // and the speakerphone instead.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                    getAudioManager().availableCommunicationDevices.firstOrNull {
                        it.id == audioInput.id
                    }?.let {
                        getAudioManager().setCommunicationDevice(it)
                        localAudioRecord?.setPreferredDevice(it)
                        remoteAudioRecord?.setPreferredDevice(it)
                    }
                } else {
                    if (audioInput.type == AudioDeviceType.BT) {
                        isSpeakerphoneOn.value = false
                        getAudioManager().isSpeakerphoneOn = false
                        getAudioManager().isBluetoothScoOn = true
                        getAudioManager().startBluetoothSco()
                    } else {
                        isSpeakerphoneOn.value = true
                        getAudioManager().isSpeakerphoneOn = true
                        getAudioManager().isBluetoothScoOn = false
                        getAudioManager().stopBluetoothSco()
                    }

                    // A device of another type makes this cast throw, and the catch below logs it.
                    localAudioRecord?.setPreferredDevice(audioInput.device as AudioDeviceInfo)
                    remoteAudioRecord?.setPreferredDevice(audioInput.device as AudioDeviceInfo)
                }
            } catch (ex: Throwable) {
                recordLog("AudioEngine", "SetAudioInput error: ${ex.message}", ex)
            }
            audioInputState.value = audioInput
        }
    }
    /** Lists the inputs the audio manager reports, each under its product name. */
    fun refreshAudioInputs() {
        // A snapshot taken at call time; call again to see inputs that were added or removed. Both
        // SCO and A2DP map to BT, and any unlisted type counts as BUILTIN.
        audioInputsState.value = getAudioManager().getDevices(AudioManager.GET_DEVICES_INPUTS).map { device ->
            val type = when (device.type) {
                AudioDeviceInfo.TYPE_BLUETOOTH_SCO, AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> AudioDeviceType.BT
                AudioDeviceInfo.TYPE_WIRED_HEADSET -> AudioDeviceType.WIRED
                AudioDeviceInfo.TYPE_USB_DEVICE, AudioDeviceInfo.TYPE_USB_HEADSET -> AudioDeviceType.USB
                else -> AudioDeviceType.BUILTIN
            }
            ConnectionState(device.id, device.productName.toString(), type, device)
        }
    }

    /** Keeps each report of a spoken voice sample on the output it started on. */
    @Suppress("UNUSED_PARAMETER")
    fun playAudio(state: SpeechState, speakerphoneOn: Boolean) {
        // Only the speakerphone flag is applied; state is not read, and isSpeakerphoneOn is not
        // updated here.
        getAudioManager().isSpeakerphoneOn = speakerphoneOn
    }
}
