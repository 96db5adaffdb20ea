/*
 * Command of type TRANSCRIPT_EDIT that wraps a nullable TranscriptEditData, which in turn holds
 * one Mutation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = TranscriptEditSerializer::class)
data class TranscriptEdit(
    val data: TranscriptEditData?
) : Command(MessageType.TRANSCRIPT_EDIT) {

    /**
     * Follows data, then mutation, then id, and returns an empty string if any of them is null, so
     * callers always get a non-null result.
     */
    fun getMutationId(): String {
        return data?.mutation?.id ?: ""
    }

    companion object {
        val serializers = arrayOf<KSerializer<*>?>(MessageType.serializer(), null)
    }
}
