/*
 * Carries connection settings as a Command tagged CONNECTION_PARAMS, serialized through
 * ConnectionParamsSerializer. Every field is nullable. conversationMode defaults to "group",
 * saveTranscript to true, and sessionId and pip to null, so only the other fields must be passed
 * when constructing. The companion array covers index 0 alone.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ConnectionParamsSerializer::class)
data class ConnectionParams(
    val audio: AudioParams?,
    val client: Client?,
    val conversationMode: String? = "group",
    val downAudio: DownAudio?,
    val roomId: String?,
    val saveTranscript: Boolean? = true,
    val sessionId: String? = null,
    val speakerId: String?,
    val state: State2?,
    val pip: Pip? = null,
    val usePaidASR: Boolean?,
    val username: String?,
) : Command(MessageType.CONNECTION_PARAMS) {
    companion object {
        /** Slot 0 serializes the Command type. */
        val serializers = arrayOf<KSerializer<*>?>(MessageType.serializer())
    }
}
