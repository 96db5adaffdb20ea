/*
 * Maps Offer to a two-element structure: a nullable sdp at index 0 and a required type string at
 * index 1. Decoding collects both into nullable locals and marks each seen key in a bitmask. It
 * then hands the mask and values to Offer's mask constructor, which performs the missing-key
 * check. Encoding always writes both elements, so a null sdp goes out as an explicit null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object OfferSerializer : GeneratedSerializer<Offer> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.Offer", this, 2).apply {
            addElement("sdp", false)
            addElement("type", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Order matches the descriptor: a nullable string for sdp, then a plain string for type.
        return arrayOf(StringSerializer.nullable, StringSerializer)
    }

    override fun deserialize(decoder: Decoder): Offer {
        val composite = decoder.beginStructure(descriptor)
        var sdp: String? = null
        var type: String? = null
        var seen = 0
        var reading = true
        while (reading) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    // An explicit null still sets bit 1, so a null sdp counts as present.
                    sdp = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, sdp)
                    seen = seen or 1
                }
                1 -> {
                    // decodeStringElement returns a non-null string, which lets the Offer
                    // constructor assert type after its mask check.
                    type = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // seen is passed on unchecked here; Offer's constructor throws when either bit is missing.
        return Offer(seen, sdp, type)
    }

    override fun serialize(encoder: Encoder, value: Offer) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.sdp)
        composite.encodeStringElement(descriptor, 1, value.type)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
