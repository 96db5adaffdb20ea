/*
 * Serializes commands whose only field is their message type as a one-key object. The abstract
 * serializer owns the descriptor and the decoding loop, and each object below supplies a serial
 * name and the constructor that turns a decoded type into its command.
 */
package app.websocket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** Wire form of the commands that carry only their type, e.g. {"type":"scribe-end"}. */
abstract class TypeOnlySerializer<T : Command>(name: String, private val create: (MessageType) -> T) : KSerializer<T> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(name) { element<MessageType>("type") }

    override fun serialize(encoder: Encoder, value: T) = encoder.encodeStructure(descriptor) {
        // Writing is left to Command's write$Self with this descriptor, so whatever it writes has
        // to use index 0 for type.
        Command.`write$Self`(value, this, descriptor)
    }

    override fun deserialize(decoder: Decoder): T = decoder.decodeStructure(descriptor) {
        var type: MessageType? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                // A repeated type key overwrites the earlier one, so the last one wins.
                0 -> type = decodeSerializableElement(descriptor, 0, MessageType.serializer())
                CompositeDecoder.DECODE_DONE -> break
                else -> throw kotlinx.serialization.SerializationException("Unexpected index $index")
            }
        }
        // An object without a type fails here, before create is called.
        create(type ?: throw kotlinx.serialization.MissingFieldException("type", descriptor.serialName))
    }
}

object Scribe2Serializer : TypeOnlySerializer<Scribe2>("me.ava.android.data.websocket.Scribe", ::Scribe2)

object ScribeEndSerializer : TypeOnlySerializer<ScribeEnd>("me.ava.android.data.websocket.ScribeEnd", ::ScribeEnd)
