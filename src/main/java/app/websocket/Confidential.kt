package app.websocket

import kotlinx.serialization.Serializable

/**
 * Both flags are nullable, yet their keys are required when decoding.
 */
@Serializable(with = ConfidentialSerializer::class)
internal data class Confidential(
    val allowTranscriptsSaving: Boolean?,
    val storeAudioAndTranscripts: Boolean?,
)
