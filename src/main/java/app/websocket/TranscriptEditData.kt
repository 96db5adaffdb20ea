/*
 * Wraps one Mutation together with its origin and transcript id; it is the payload that
 * TranscriptEdit carries.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.Serializable

@Serializable(with = TranscriptEditDataSerializer::class)
data class TranscriptEditData(
    val mutation: Mutation?,
    val origin: String?,
    val transcriptId: String?
) {
    /**
     * The two-argument form fixes origin to "human"; any other origin has to be passed through the
     * primary constructor.
     */
    constructor(mutation: Mutation?, transcriptId: String?) : this(mutation, "human", transcriptId)

    /**
     * Prints as Data(...) rather than TranscriptEditData(...).
     */
    override fun toString(): String =
        "Data(mutation=$mutation, origin=$origin, transcriptId=$transcriptId)"
}
