/*
 * Converts State2 to and from a structure with an optional nullable "msg" and a "value" string
 * that the descriptor marks as required. Decoding tracks "value" in a nullable variable so a
 * missing key can be detected and reported with MissingFieldException. The class default "ongoing"
 * is therefore never applied while decoding.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object StateSerializer : GeneratedSerializer<State2> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("me.ava.android.data.websocket.State2") {
            element<String?>("msg", isOptional = true)
            // Although State2 gives value a default, isOptional = false makes the descriptor
            // report the element as required.
            element<String>("value", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable, String.serializer())
    }

    override fun deserialize(decoder: Decoder): State2 {
        val input = decoder.beginStructure(descriptor)
        var _msg0: String? = null
        // The variable is nullable only to mark whether the key was seen; decodeStringElement
        // never stores null here.
        var _value1: String? = null
        var _finished = false
        while (!_finished) {
            when (val _index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> _finished = true
                0 -> _msg0 = input.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    String.serializer(),
                    _msg0
                )
                1 -> _value1 = input.decodeStringElement(descriptor, 1)
                else -> throw UnknownFieldException(_index)
            }
        }
        input.endStructure(descriptor)
        // "value" is a required element.
        return State2(_msg0, _value1 ?: throw MissingFieldException("value", descriptor.serialName))
    }

    override fun serialize(encoder: Encoder, value: State2) {
        val output = encoder.beginStructure(descriptor)
        // msg is left out when null unless the format asks for defaults; a non-null message is
        // always written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.msg != null) {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.msg)
        }
        // value is written unconditionally, matching its required status, so the output decodes
        // back even when it equals "ongoing".
        output.encodeStringElement(descriptor, 1, value.value)
        output.endStructure(descriptor)
    }
}
