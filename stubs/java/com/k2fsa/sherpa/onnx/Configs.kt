// Stand-in for sherpa-onnx's Kotlin API (not served by any registry here; its native engine and
// models are device parts): the recognizer configuration types the app builds, with the members
// it names.
package com.k2fsa.sherpa.onnx

data class FeatureConfig(var sampleRate: Int = 16000, var featureDim: Int = 80)

data class OfflineWhisperModelConfig(
    var encoder: String = "",
    var decoder: String = "",
    var language: String = "en",
)

data class OfflineModelConfig(
    var language: String = "",
    var whisper: OfflineWhisperModelConfig = OfflineWhisperModelConfig(),
    var modelType: String = "",
    var tokens: String = "",
)

data class OfflineRecognizerConfig(
    var featConfig: FeatureConfig = FeatureConfig(),
    var modelConfig: OfflineModelConfig,
)
