/*
 * Command of type AUDIO_QUALITY whose optional Content payload is read and written by
 * AudioQualitySerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = AudioQualitySerializer::class)
data class AudioQuality(
    val content: Content?
) : Command(MessageType.AUDIO_QUALITY) {
    companion object {
        /**
         * Slot 0 serializes the inherited type element with MessageType's serializer; slot 1, for
         * content, is left null.
         */
        val serializers = arrayOf<KSerializer<*>?>(MessageType.serializer(), null)
    }
}
