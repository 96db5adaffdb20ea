/*
 * Converts Scribe to and from a structure with two optional elements, "status" and "scribes",
 * using the serializers held in Scribe.serializers by index. The list serializer at index 1 is
 * wrapped with nullable in both the descriptor and childSerializers, so an explicit null for
 * "scribes" decodes to a null list instead of failing. Decoding starts from NONE and an empty
 * list. Encoding omits an element equal to its default unless the format requests defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object ScribeSerializer : GeneratedSerializer<Scribe> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("me.ava.android.data.websocket.Scribe") {
            element("status", Scribe.serializers[0].descriptor, isOptional = true)
            // The cast to KSerializer<Any> is there to reach the nullable extension, which cannot
            // be called on a star-projected serializer.
            element("scribes", (Scribe.serializers[1] as KSerializer<Any>).nullable.descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val _childSerializers = Scribe.serializers
        return arrayOf(_childSerializers[0], (_childSerializers[1] as KSerializer<Any>).nullable)
    }

    override fun deserialize(decoder: Decoder): Scribe {
        val input = decoder.beginStructure(descriptor)
        val _childSerializers = Scribe.serializers
        var _status0 = ScribeStatus.NONE
        // Starting from emptyList means a missing "scribes" key leaves an empty list, not null.
        var _scribes1: List<ScribeUser>? = emptyList()
        var _finished = false
        while (!_finished) {
            when (val _index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> _finished = true
                0 -> _status0 = input.decodeSerializableElement(descriptor, 0, _childSerializers[0] as KSerializer<ScribeStatus>, _status0)
                // Because this uses the nullable element call, there are three distinct outcomes:
                // an explicit null gives null, a present list gives that list, and a missing key
                // keeps the empty list.
                1 -> _scribes1 = input.decodeNullableSerializableElement(
                    descriptor,
                    1,
                    _childSerializers[1] as KSerializer<List<ScribeUser>>,
                    _scribes1
                )
                else -> throw UnknownFieldException(_index)
            }
        }
        input.endStructure(descriptor)
        return Scribe(_status0, _scribes1)
    }

    override fun serialize(encoder: Encoder, value: Scribe) {
        val output = encoder.beginStructure(descriptor)
        val _childSerializers = Scribe.serializers
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.status != ScribeStatus.NONE) {
            output.encodeSerializableElement(descriptor, 0, _childSerializers[0] as KSerializer<ScribeStatus>, value.status)
        }
        // This compares by list equality. An empty list is omitted, while a null list differs from
        // emptyList and is written as an explicit null, which decodes back to null.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.scribes != emptyList<ScribeUser>()) {
            output.encodeNullableSerializableElement(descriptor, 1, _childSerializers[1] as KSerializer<List<ScribeUser>>, value.scribes)
        }
        output.endStructure(descriptor)
    }
}
