package app.engine

import java.nio.ByteBuffer

/** Takes the recorded samples: 16-bit PCM bytes for the connection, floats for the recognizer. */
interface AudioSampleListener {
    fun onSamples(length: Int, samples: ByteBuffer, isPcm16: Boolean) {}
    fun onSamples(length: Int, samples: FloatArray, isPcm16: Boolean) {}
    fun onEmptySamples() {}
    fun startAudioRecording()
    fun pauseAudioRecording()
}
