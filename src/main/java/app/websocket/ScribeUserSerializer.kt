/*
 * Converts ScribeUser to and from a structure of four optional string elements, avaId, avaName,
 * userName and hash, at indices 0 to 3. Decoding starts every field at the empty string and
 * replaces those that arrive, so a field absent from the input comes back empty. Encoding skips
 * any field that is still empty unless the format requests defaults, which makes an empty string
 * and a missing key the same on the wire.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object ScribeUserSerializer : GeneratedSerializer<ScribeUser> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("me.ava.android.data.websocket.ScribeUser") {
            element<String>("avaId", isOptional = true)
            element<String>("avaName", isOptional = true)
            element<String>("userName", isOptional = true)
            element<String>("hash", isOptional = true)
        }

    /**
     * The four String serializers line up with descriptor indices 0 to 3.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): ScribeUser {
        val input = decoder.beginStructure(descriptor)
        var _avaId0 = ""
        var _avaName1 = ""
        var _userName2 = ""
        var _hash3 = ""
        var _finished = false
        while (!_finished) {
            // Input order does not matter, because each index writes only its own variable. Any
            // index beyond 3 throws UnknownFieldException.
            when (val _index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> _finished = true
                0 -> _avaId0 = input.decodeStringElement(descriptor, 0)
                1 -> _avaName1 = input.decodeStringElement(descriptor, 1)
                2 -> _userName2 = input.decodeStringElement(descriptor, 2)
                3 -> _hash3 = input.decodeStringElement(descriptor, 3)
                else -> throw UnknownFieldException(_index)
            }
        }
        input.endStructure(descriptor)
        // Arguments are passed in constructor order: avaId, avaName, userName, hash.
        return ScribeUser(_avaId0, _avaName1, _userName2, _hash3)
    }

    override fun serialize(encoder: Encoder, value: ScribeUser) {
        val output = encoder.beginStructure(descriptor)
        // For example, avaId = "a1" with the other fields empty encodes only avaId, unless
        // defaults are requested.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.avaId != "") {
            output.encodeStringElement(descriptor, 0, value.avaId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.avaName != "") {
            output.encodeStringElement(descriptor, 1, value.avaName)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.userName != "") {
            output.encodeStringElement(descriptor, 2, value.userName)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.hash != "") {
            output.encodeStringElement(descriptor, 3, value.hash)
        }
        output.endStructure(descriptor)
    }
}
