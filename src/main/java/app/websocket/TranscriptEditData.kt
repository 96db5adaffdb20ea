package app.websocket

import kotlinx.serialization.Serializable

@Serializable
data class TranscriptEditData(
    val mutation: Mutation?,
    val origin: String?,
    val transcriptId: String?
) {
    /**
     * The two-argument form always sets origin to "human".
     */
    constructor(mutation: Mutation?, transcriptId: String?) : this(mutation, "human", transcriptId)

    override fun toString(): String =
        "Data(mutation=$mutation, origin=$origin, transcriptId=$transcriptId)"
}
