/*
 * Payload of an AudioQuality command: a required AudioQualityLevel plus two nullable Doubles, all
 * handled by AudioQualityContentSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.Serializable

@Serializable(with = AudioQualityContentSerializer::class)
data class Content(
    val level: AudioQualityLevel,
    val noiseAverageLogPower: Double?,
    val voiceAverageLogPower: Double?,
)
