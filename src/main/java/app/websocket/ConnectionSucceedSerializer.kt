/*
 * Serializes ConnectionSucceed as three elements at indices 0 to 2: type, hash and
 * reconnectionWsUrl. serialize writes the inherited Command part and then both strings.
 * deserialize records each key it finds in a bit mask and passes that mask, together with the
 * decoded values, to a ConnectionSucceed constructor. The descriptor, the decode branches and
 * childSerializers share the same index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object ConnectionSucceedSerializer : GeneratedSerializer<ConnectionSucceed> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.ConnectionSucceed", this, 3).apply {
        // All three elements are marked not optional in the descriptor.
        addElement("type", false)
        addElement("hash", false)
        addElement("reconnectionWsUrl", false)
    }

    override fun serialize(encoder: Encoder, value: ConnectionSucceed) {
        val descriptor = descriptor
        val compositeOutput = encoder.beginStructure(descriptor)
        Command.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.encodeStringElement(descriptor, 1, value.hash)
        compositeOutput.encodeStringElement(descriptor, 2, value.reconnectionWsUrl)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ConnectionSucceed {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var decoding = true
        // Bits 1, 2 and 4 mark type, hash and reconnectionWsUrl.
        var seen = 0
        var messageType: MessageType? = null
        var hash: String? = null
        var reconnectionWsUrl: String? = null
        while (decoding) {
            when (val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    messageType = compositeDecoder.decodeSerializableElement(descriptor, 0, MessageType.serializer(), messageType)
                    seen = seen or 1
                }
                1 -> {
                    hash = compositeDecoder.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    reconnectionWsUrl = compositeDecoder.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // This method does no missing-field check. A value whose key is absent stays null and its
        // bit stays clear; for example, input without hash gives seen = 1 or 4 = 5 and hash =
        // null.
        return ConnectionSucceed(seen, messageType, hash, reconnectionWsUrl)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One string serializer instance serves both string elements, at indices 1 and 2.
        val stringSerializer = String.serializer()
        return arrayOf(MessageType.serializer(), stringSerializer, stringSerializer)
    }
}
