/*
 * A single transcript mutation with a nullable id, TranscriptData payload, parent and type,
 * handled by TranscriptEditMutationSerializer; TranscriptEdit.getMutationId reads its id.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.Serializable

@Serializable(with = TranscriptEditMutationSerializer::class)
data class Mutation(
    val id: String?,
    val data: TranscriptData?,
    val parent: String?,
    val type: String?
)
