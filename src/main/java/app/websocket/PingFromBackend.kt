/*
 * Command of type PING_FROM_BACKEND that carries one nullable server time in milliseconds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = PingFromBackendSerializer::class)
data class PingFromBackend(
    val serverTimeMs: Long?
) : Command(MessageType.PING_FROM_BACKEND) {
    companion object {
        /**
         * Slot 0 serializes the inherited type element; slot 1, for serverTimeMs, is left null.
         */
        val serializers = arrayOf<KSerializer<*>?>(MessageType.serializer(), null)
    }
}
