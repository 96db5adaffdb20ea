/*
 * Handles the AudioQuality message, a command with a type element at index 0 and a nullable
 * Content payload at index 1 handled by AudioQualityContentSerializer. Decoding requires both
 * keys, though content may be null. Once the mask check passes, it builds AudioQuality from
 * content alone. Encoding leaves the type part to Command's write$Self and then writes content,
 * null included.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AudioQualitySerializer : GeneratedSerializer<AudioQuality> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.AudioQuality", this, 2).apply {
            addElement("type", false)
            addElement("content", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Slot 0 comes from AudioQuality.serializers, the same array deserialize indexes for the
        // type element. Content is wrapped as nullable so an explicit null is allowed.
        return arrayOf(AudioQuality.serializers[0]!!, AudioQualityContentSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): AudioQuality {
        val composite = decoder.beginStructure(descriptor)
        val serializers = AudioQuality.serializers
        var type: MessageType? = null
        var content: Content? = null
        var seen = 0
        var reading = true
        while (reading) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    // The decoded type only sets bit 1 toward the mask check; AudioQuality is
                    // built from content alone.
                    type = composite.decodeSerializableElement(
                        descriptor,
                        0,
                        serializers[0] as KSerializer<MessageType>,
                        type
                    )
                    seen = seen or 1
                }
                1 -> {
                    content =
                        composite.decodeNullableSerializableElement(descriptor, 1, AudioQualityContentSerializer, content)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Mask 3 means both the type and content keys were seen. For example, a message with only
        // type gives seen = 1 and fails here, naming content.
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        return AudioQuality(content)
    }

    override fun serialize(encoder: Encoder, value: AudioQuality) {
        val composite = encoder.beginStructure(descriptor)
        // Element 0 is not written in this method. The Command write$Self call receives this
        // descriptor and runs before content at index 1.
        Command.`write$Self`(value, composite, descriptor)
        composite.encodeNullableSerializableElement(descriptor, 1, AudioQualityContentSerializer, value.content)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
