/*
 * Wraps a native recognizer handle. Loading the class loads the sherpa-onnx-jni library,
 * construction stores the handle from new_, and decode hands the handle and samples to the native
 * decode. Finalize then frees that same handle with delete, since ptr is never reassigned.
 */
package com.k2fsa.sherpa.onnx

import android.content.res.AssetManager

class SherpaOnnxOffline(
    assetManager: AssetManager,
    config: OfflineRecognizerConfig,
) {
    private val ptr: Long

    init {
        ptr = new_(assetManager, config)
    }

    // Decode the given samples
    suspend fun decode(samples: FloatArray, sampleRate: Int): String {
        return decode(ptr, samples, sampleRate=sampleRate)
    }
    private external suspend fun decode(ptr: Long, samples: FloatArray, sampleRate: Int): String

    private external fun new_(
        assetManager: AssetManager,
        config: OfflineRecognizerConfig,
    ): Long
    private external fun newFromFile(
        config: OfflineRecognizerConfig,
    ): Long
    private external fun delete(ptr: Long)

    fun finalize() {
        delete(ptr)
    }

    companion object {
        init {
            System.loadLibrary("sherpa-onnx-jni")
        }
    }
}
