package app.websocket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class TranscriptEdit(
    val data: TranscriptEditData?
) : Command(MessageType.TRANSCRIPT_EDIT) {

    /**
     * Returns "" rather than null when data, mutation or id is missing.
     */
    fun getMutationId(): String {
        return data?.mutation?.id ?: ""
    }

    companion object {
        val serializers = arrayOf<KSerializer<*>?>(MessageType.serializer(), null)
    }
}
