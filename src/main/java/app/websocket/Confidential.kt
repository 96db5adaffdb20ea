/*
 * Carries two nullable storage flags; ConfidentialSerializer requires both keys in the input,
 * though either may hold null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.Serializable

@Serializable(with = ConfidentialSerializer::class)
data class Confidential(
    val allowTranscriptsSaving: Boolean?,
    val storeAudioAndTranscripts: Boolean?,
)
