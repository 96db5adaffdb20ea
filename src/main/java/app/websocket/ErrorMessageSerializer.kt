/*
 * Converts ErrorMessage to and from a structure where index 0 is type and index 1 is data, a JSON
 * object that may be null. deserialize gathers both values and one bit per element seen. The
 * class's decoding constructor then rejects the result unless both bits are set. serialize calls
 * Command's write$Self and then writes data at index 1 with the nullable encoder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonObject

@OptIn(InternalSerializationApi::class)
object ErrorMessageSerializer : GeneratedSerializer<ErrorMessage> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.ErrorMessage", this, 2)
        .apply {
            addElement("type", false)
            // The element is not optional even though its value is nullable: the key is required,
            // but its value may be null.
            addElement("data", false)
        }

    override fun deserialize(decoder: Decoder): ErrorMessage {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var type: MessageType? = null
        var data: JsonObject? = null
        var loop = true
        // One bit per decoded field, checked by the decoding constructor
        var bitSet = 0

        while (loop) {
            // A value of -1 ends the loop, and any index other than 0 or 1 throws
            // UnknownFieldException.
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> loop = false

                0 -> {
                    type = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        0,
                        ErrorMessage.fieldSerializers[0]!!,
                        type
                    ) as MessageType
                    bitSet = bitSet or 1
                }

                1 -> {
                    // Decoded with the nullable variant, so an explicit null is accepted. The bit
                    // is set either way, and that bit is what satisfies the presence check.
                    data = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, JsonObject.serializer(), data) as JsonObject?
                    bitSet = bitSet or 2
                }

                else -> throw UnknownFieldException(i)
            }

        }

        compositeDecoder.endStructure(descriptor)
        return ErrorMessage(bitSet, type, data)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 1 is wrapped with nullable to match the nullable decode and encode calls.
        return arrayOf(ErrorMessage.fieldSerializers[0]!!, JsonObject.serializer().nullable)
    }

    override fun serialize(encoder: Encoder, value: ErrorMessage) {
        val target = value
        val outputFrame = encoder.beginStructure(descriptor)
        Command.`write$Self`(target, outputFrame, descriptor)
        outputFrame.encodeNullableSerializableElement(descriptor, 1, JsonObject.serializer(), target.data)
        outputFrame.endStructure(descriptor)
    }

}
