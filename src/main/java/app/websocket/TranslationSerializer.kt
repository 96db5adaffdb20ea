/*
 * Converts Translation to and from a structure with a single optional, nullable "target" string.
 * Decoding starts from null and takes the element if present, so both a missing key and an
 * explicit null give target = null. Encoding omits target when it is null, unless the format
 * requests defaults.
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
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object TranslationSerializer : GeneratedSerializer<Translation> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("me.ava.android.data.websocket.ConnectionParams.Translation") {
            element<String?>("target", isOptional = true)
        }

    /**
     * The serializer is wrapped with nullable to match the String? element declared in the
     * descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): Translation {
        val input = decoder.beginStructure(descriptor)
        var _target0: String? = null
        var _finished = false
        while (!_finished) {
            when (val _index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> _finished = true
                // The nullable element call accepts an explicit null in the input and stores it as
                // null.
                0 -> _target0 = input.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    String.serializer(),
                    _target0
                )
                else -> throw UnknownFieldException(_index)
            }
        }
        input.endStructure(descriptor)
        return Translation(_target0)
    }

    override fun serialize(encoder: Encoder, value: Translation) {
        val output = encoder.beginStructure(descriptor)
        // A target such as "es" is written, while null is skipped. Decoding the output yields the
        // same Translation either way.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.target != null) {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.target)
        }
        output.endStructure(descriptor)
    }
}
