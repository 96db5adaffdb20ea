/*
 * Handles PingFromBackend, a command carrying a type element at index 0 and a nullable server time
 * in milliseconds at index 1. Decoding requires both keys to be present but allows the time to be
 * null. After the mask check it builds PingFromBackend from the time alone. Encoding leaves the
 * type part to Command's write$Self and then writes the time, emitting null when it is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PingFromBackendSerializer : GeneratedSerializer<PingFromBackend> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.PingFromBackend", this, 2).apply {
            addElement("type", false)
            addElement("serverTimeMs", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Slot 0 is taken from PingFromBackend.serializers, the same array deserialize uses for
        // the type element. The time uses a nullable Long serializer.
        return arrayOf(PingFromBackend.serializers[0]!!, LongSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): PingFromBackend {
        val composite = decoder.beginStructure(descriptor)
        val serializers = PingFromBackend.serializers
        var type: MessageType? = null
        var serverTimeMs: Long? = null
        var seen = 0
        var reading = true
        while (reading) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    type = composite.decodeSerializableElement(
                        descriptor,
                        0,
                        serializers[0] as KSerializer<MessageType>,
                        type
                    )
                    seen = seen or 1
                }
                1 -> {
                    // A present key with a null value sets bit 2 and leaves serverTimeMs null.
                    serverTimeMs = composite.decodeNullableSerializableElement(descriptor, 1, LongSerializer, serverTimeMs)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Mask 3 needs both keys. A ping with only type gives seen = 1 and throws, naming
        // serverTimeMs, whereas serverTimeMs sent as null gives 3 and yields a ping with a null
        // time.
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        // The decoded type only counts toward the mask; the returned ping is built from
        // serverTimeMs alone.
        return PingFromBackend(serverTimeMs)
    }

    override fun serialize(encoder: Encoder, value: PingFromBackend) {
        val composite = encoder.beginStructure(descriptor)
        // Element 0 is not written in this method. The Command write$Self call receives this
        // descriptor and runs before index 1.
        Command.`write$Self`(value, composite, descriptor)
        composite.encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.serverTimeMs)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
