/*
 * Converts IceCandidate2 to and from a three-element structure: candidate, sdpMid and
 * sdpMLineIndex at indices 0 to 2. Unlike the command serializers beside it, it has no type
 * element and does not call Command's write$Self, so it writes every element directly. deserialize
 * gathers the values with one bit per element. It then passes the bit set to IceCandidate2's
 * constructor together with the values.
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

@OptIn(InternalSerializationApi::class)
object IceCandidateSerializer : GeneratedSerializer<IceCandidate2> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.IceCandidate", this, 3)
        .apply {
            addElement("candidate", false)
            addElement("sdpMid", false)
            addElement("sdpMLineIndex", false)
        }

    override fun deserialize(decoder: Decoder): IceCandidate2 {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var candidate: String? = null
        var sdpMid: String? = null
        // An Int local needs a starting value, so it begins at 0. A decoded 0 looks the same, so
        // only bit 4 shows whether the element was actually read.
        var sdpMLineIndex = 0
        var loop = true
        // One bit per decoded field, checked by the decoding constructor
        var bitSet = 0

        while (loop) {
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> loop = false

                0 -> {
                    candidate = compositeDecoder.decodeStringElement(descriptor, 0)
                    bitSet = bitSet or 1
                }

                1 -> {
                    // sdpMid may be null in the input. Decoding it still sets bit 2, so a present
                    // null counts as seen.
                    sdpMid = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), sdpMid) as String?
                    bitSet = bitSet or 2
                }

                2 -> {
                    sdpMLineIndex = compositeDecoder.decodeIntElement(descriptor, 2)
                    bitSet = bitSet or 4
                }

                else -> throw UnknownFieldException(i)
            }

        }

        compositeDecoder.endStructure(descriptor)
        // The arguments follow the constructor's order, not the descriptor's: the bit set first,
        // then sdpMLineIndex, then candidate and sdpMid.
        return IceCandidate2(bitSet, sdpMLineIndex, candidate, sdpMid)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order matches indices 0 to 2, and only sdpMid is nullable.
        return arrayOf(String.serializer(), String.serializer().nullable, Int.serializer())
    }

    override fun serialize(encoder: Encoder, value: IceCandidate2) {
        val target = value
        val outputFrame = encoder.beginStructure(descriptor)
        with (outputFrame) {
            encodeStringElement(descriptor, 0, target.candidate)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), target.sdpMid)
            encodeIntElement(descriptor, 2, target.sdpMLineIndex)
        }

        outputFrame.endStructure(descriptor)
    }

}
