/*
 * Converts Restrictions to and from a structure of three optional elements: a Boolean flag and two
 * millisecond counts. Decoding starts from fixed values and overwrites whichever elements arrive,
 * so an empty object yields those values. Encoding skips each element that still equals its fixed
 * value, unless the format asks for defaults.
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
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@OptIn(InternalSerializationApi::class)
object RestrictionsSerializer : GeneratedSerializer<Restrictions> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("me.ava.android.data.websocket.Restrictions") {
            element<Boolean>("convoSessionRestricted", isOptional = true)
            element<Long>("convoSessionMs", isOptional = true)
            element<Long>("convoWarningCountdownTimerMs", isOptional = true)
        }

    /**
     * The serializers are in the same order as the descriptor's element indices 0 to 2.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Boolean.serializer(), Long.serializer(), Long.serializer())
    }

    override fun deserialize(decoder: Decoder): Restrictions {
        val input = decoder.beginStructure(descriptor)
        // Missing elements keep the class defaults.
        var _convoSessionRestricted0 = true
        // 20 minutes becomes 1,200,000 ms. The same expression in serialize decides whether to
        // omit the element, so the two must agree, or an omitted value would decode to something
        // other than what was encoded.
        var _convoSessionMs1 = 20.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
        // 5 minutes becomes 300,000 ms. This value is also duplicated in serialize.
        var _convoWarningCountdownTimerMs2 = 5.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
        var _finished = false
        while (!_finished) {
            when (val _index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> _finished = true
                0 -> _convoSessionRestricted0 = input.decodeBooleanElement(descriptor, 0)
                1 -> _convoSessionMs1 = input.decodeLongElement(descriptor, 1)
                2 -> _convoWarningCountdownTimerMs2 = input.decodeLongElement(descriptor, 2)
                else -> throw UnknownFieldException(_index)
            }
        }
        input.endStructure(descriptor)
        return Restrictions(7, _convoSessionRestricted0, _convoSessionMs1, _convoWarningCountdownTimerMs2)
    }

    override fun serialize(encoder: Encoder, value: Restrictions) {
        val output = encoder.beginStructure(descriptor)
        // An element is written when the format asks for defaults or when the value differs from
        // its fixed value. For example, convoSessionMs = 600000 is written, while 1200000 is
        // dropped unless defaults are requested.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.convoSessionRestricted != true) {
            output.encodeBooleanElement(descriptor, 0, value.convoSessionRestricted)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.convoSessionMs != 20.toDuration(DurationUnit.MINUTES).inWholeMilliseconds) {
            output.encodeLongElement(descriptor, 1, value.convoSessionMs)
        }
        // A countdown of 300,000 ms equals the fixed value and is left out in the same way.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.convoWarningCountdownTimerMs != 5.toDuration(DurationUnit.MINUTES).inWholeMilliseconds) {
            output.encodeLongElement(descriptor, 2, value.convoWarningCountdownTimerMs)
        }
        output.endStructure(descriptor)
    }
}
