package app.websocket

import kotlinx.serialization.Serializable

/**
 * level is non-null and uses AudioQualityLevelSerializer; either power may be null.
 */
@Serializable
data class Content(
    val level: AudioQualityLevel,
    val noiseAverageLogPower: Double?,
    val voiceAverageLogPower: Double?,
)
