package app.websocket

import kotlinx.serialization.Serializable

/**
 * Uses ConnectionParamsSerializer. The defaults shown apply when this is built in Kotlin.
 */
@Serializable(with = ConnectionParamsSerializer::class)
internal data class ConnectionParams(
    val audio: AudioParams?,
    val client: Client?,
    val conversationMode: String? = "group",
    val downAudio: DownAudio?,
    val roomId: String?,
    val saveTranscript: Boolean? = true,
    val sessionId: String? = null,
    val speakerId: String?,
    val state: State?,
    val pip: Pip? = null,
    val usePaidASR: Boolean?,
    val username: String?,
) : Command(MessageType.CONNECTION_PARAMS)
