// Stand-in for sherpa-onnx's voice activity detector (its native model is not to be had here): an
// energy detector over the samples given since the last clear. Speech is a 30 ms frame whose RMS
// passes 0.02 (about -34 dBFS) in float samples of -1..1.
package com.k2fsa.sherpa.onnx

import android.content.res.AssetManager
import kotlin.math.sqrt

class Vad(@Suppress("UNUSED_PARAMETER") assetManager: AssetManager? = null) {
    private var speech = false

    fun acceptWaveform(samples: FloatArray) {
        samples.asList().chunked(480).forEach { frame ->
            if (sqrt(frame.sumOf { (it * it).toDouble() } / frame.size) > 0.02) speech = true
        }
    }

    fun isSpeechDetected(): Boolean = speech

    fun clear() {
        speech = false
    }

    fun reset() = clear()
}
