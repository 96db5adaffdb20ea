/*
 * Converts Pip to and from a structure with one required element, "state", whose serializer comes
 * from slot 0 of Pip.childSerializers. The descriptor, childSerializers, deserialize and serialize
 * all read that same slot, so the element's shape on both paths follows it. Decoding loops over
 * element indices until DECODE_DONE and then fails if "state" never arrived.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object PipSerializer : GeneratedSerializer<Pip> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("me.ava.android.data.websocket.ConnectionParams.Pip") {
            // This element uses Pip.childSerializers[0]. That entry must stay the PipState serializer,
            // or the casts below fail at runtime.
            element("state", Pip.childSerializers[0].descriptor, isOptional = false)
        }

    /**
     * Returns the one-element array that the generated-serializer contract expects. It points at
     * the same slot-0 serializer that the descriptor uses.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val _childSerializers = Pip.childSerializers
        return arrayOf(_childSerializers[0])
    }

    override fun deserialize(decoder: Decoder): Pip {
        val input = decoder.beginStructure(descriptor)
        val _childSerializers = Pip.childSerializers
        var _state0: PipState? = null
        var _finished = false
        while (!_finished) {
            // Elements may arrive in any order. An index other than 0 or DECODE_DONE means the
            // input does not match the descriptor, so it throws UnknownFieldException.
            when (val _index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> _finished = true
                // The current value is passed as the previous value, so a repeated "state" key is
                // decoded again over the earlier one.
                0 -> _state0 = input.decodeSerializableElement(descriptor, 0, _childSerializers[0] as KSerializer<PipState>, _state0)
                else -> throw UnknownFieldException(_index)
            }
        }
        input.endStructure(descriptor)
        // "state" is a required element.
        return Pip( _state0 ?: throw MissingFieldException("state", descriptor.serialName))
    }

    /**
     * Always writes "state", because it has no default that could be skipped.
     */
    override fun serialize(encoder: Encoder, value: Pip) {
        val output = encoder.beginStructure(descriptor)
        val _childSerializers = Pip.childSerializers
        output.encodeSerializableElement(descriptor, 0, _childSerializers[0] as KSerializer<PipState>, value.state)
        output.endStructure(descriptor)
    }
}
