package app.engine

import app.audio.AudioRoute
import app.audio.ConnectionState
import kotlinx.coroutines.flow.StateFlow

/**
 * The microphone side of a conversation: records, routes the samples to the on-device recognizer
 * or to the WebRTC connection ([recordingListener]), and selects the input.
 */
interface RecordingEngine {
    val audioInputFlow: StateFlow<ConnectionState?>
    val availableAudioInputs: StateFlow<List<ConnectionState>>
    val isRecordingFlow: StateFlow<Boolean>
    val selectedModelFlow: StateFlow<AudioRoute>
    var recordingListener: AudioSampleListener?

    fun getVolumeRatio(): Float
    fun setVolume(vol: Float)
    fun startRecording(): Boolean
    fun pauseRecording()
    fun applyRouting(model: AudioRoute)
    fun getBufferSize(isRecordingHq: Boolean): Int
    fun setAudioInput(audioInput: ConnectionState)
}
