/*
 * Command of type PONG_TO_BACKEND that carries nullable client and server times, read and written
 * by PongToBackendSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = PongToBackendSerializer::class)
data class PongToBackend(
    val clientTimeMs: Long?,
    val serverTimeMs: Long?
) : Command(MessageType.PONG_TO_BACKEND) {
    companion object {
        /**
         * PongToBackendSerializer reads slot 0 with !! for the type element; the two null slots
         * line up with the two times.
         */
        val serializers = arrayOf<KSerializer<*>?>(MessageType.serializer(), null, null)
    }
}
