/*
 * Builds recognizer configs: the feature config defaults to a 16000 sample rate and 80 feature
 * dims, and the offline config sets a whisper model type with encoder.onnx, decoder.onnx and
 * tokens.txt inside modelDir.
 */
package com.k2fsa.sherpa.onnx

fun getFeatureConfig(
    sampleRate: Int = 16000,
    featureDim: Int = 80,
): FeatureConfig {
    return FeatureConfig(sampleRate = sampleRate, featureDim = featureDim)
}

fun getOfflineModelConfig(
    modelDir: String,
    language: String
): OfflineModelConfig {
    return OfflineModelConfig(
        language,
        whisper = OfflineWhisperModelConfig(
            encoder = "$modelDir/encoder.onnx",
            decoder = "$modelDir/decoder.onnx",
            language = language
        ),
        modelType = "whisper",
        tokens = "$modelDir/tokens.txt"
    )
}
