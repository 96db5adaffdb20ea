/*
 * Maps Answer to a two-element structure with sdp at index 0 and type at index 1. serialize writes
 * both elements in index order, including a null sdp. deserialize loops over element indices,
 * records each key it finds in a bit mask, and rejects input that lacks either key. The
 * descriptor, the decode branches and childSerializers must keep the same index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AnswerSerializer : GeneratedSerializer<Answer> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.Answer", this, 2).apply {
        // Both elements are marked not optional, so the constructor default for type does not
        // apply when decoding, and a missing type key fails.
        addElement("sdp", false)
        addElement("type", false)
    }

    override fun serialize(encoder: Encoder, value: Answer) {
        val descriptor = descriptor
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.sdp)
        compositeOutput.encodeStringElement(descriptor, 1, value.type)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Answer {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var decoding = true
        // Bit 1 marks sdp and bit 2 marks type. An explicit null sdp in the input still sets bit
        // 1.
        var seen = 0
        var sdp: String? = null
        var type: String? = null
        while (decoding) {
            when (val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    sdp = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), sdp)
                    seen = seen or 1
                }
                1 -> {
                    type = compositeDecoder.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Both "sdp" and "type" are required.
        if ((seen and 3) != 3) {
            // Example: input with only sdp gives seen = 1, and 1 and 3 = 1, which is not 3, so
            // decoding fails here.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // type cannot be null here because bit 2 is set only after type has been decoded.
        return Answer(sdp, type!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer.nullable, stringSerializer)
    }
}
