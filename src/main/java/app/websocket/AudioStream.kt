/*
 * Holds the properties of one audio stream as twenty nullable values with no defaults, so every
 * constructor call must pass all of them. Encoding and decoding go through AudioStreamSerializer
 * rather than a plugin-built serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.Serializable

@Serializable(with = AudioStreamSerializer::class)
data class AudioStream(
    val appVersion: String?,
    val avaId: String?,
    val calibration: Calibration?,
    val channel: String?,
    val device: String?,
    val forceMuted: Boolean?,
    val format: String?,
    val id: String?,
    val lang: String?,
    val mic: String?,
    val muted: Boolean?,
    val nChannels: Int?,
    val os: String?,
    val recordingMode: String?,
    val sampleRateHertz: Int?,
    val streamType: String?,
    val trackId: String?,
    val trackName: String?,
    val usePaidASR: Boolean?,
    val voicingSpeakerId: String?,
)
