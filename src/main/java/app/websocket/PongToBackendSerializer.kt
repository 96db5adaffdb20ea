/*
 * Reads and writes PongToBackend as a three-element structure: the inherited message type at index
 * 0, then clientTimeMs and serverTimeMs. Deserialize loops over element indices, decodes each
 * element into a local and records it in a bitmask, then requires all three keys to be present.
 * Serialize hands the inherited portion to Command's write$Self and writes both times itself. The
 * type slot's serializer comes from PongToBackend.serializers, so that array and the descriptor
 * must keep the same index order.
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
object PongToBackendSerializer : GeneratedSerializer<PongToBackend> {
    /**
     * Index 0 reuses the MessageType serializer from the companion array, and the !! throws if
     * that slot is ever null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            PongToBackend.serializers[0]!!,
            Long.serializer().nullable,
            Long.serializer().nullable
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): PongToBackend {
        var readAll = false
        var struct = decoder.beginStructure(descriptor)
        val __serializers = PongToBackend.serializers
        // Bits 1, 2 and 4 mark type, clientTimeMs and serverTimeMs respectively.
        var seen = 0
        var type: MessageType? = null
        var clientTimeMs: Long? = null
        var serverTimeMs: Long? = null
        while (!readAll) {
            when (val index = struct.decodeElementIndex(this.descriptor)) {
                -1 -> readAll = true
                0 -> {
                    // The type element goes through the non-nullable decode path with the
                    // companion array's serializer, and the cast narrows the untyped result to
                    // MessageType.
                    type = struct.decodeSerializableElement(
                        descriptor,
                        index,
                        __serializers[index]!!,
                        type
                    ) as MessageType
                    seen = seen or 1
                }

                1 -> {
                    clientTimeMs = struct.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        Long.serializer(),
                        clientTimeMs
                    )
                    seen = seen or 2
                }

                2 -> {
                    serverTimeMs = struct.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        Long.serializer(),
                        serverTimeMs
                    )
                    seen = seen or 4
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Example: input without serverTimeMs leaves seen at 3, and 3 and 7 is 3, not 7, so the
        // missing-field exception is thrown once the structure is closed.
        struct.endStructure(descriptor)
        // all three fields are required
        if ((seen and 7) != 7) {
            throwMissingFieldException(seen, 7, descriptor)
        }
        // The decoded type is not passed on. The constructor supplies PONG_TO_BACKEND to Command
        // itself, so only the two times come from the input.
        return PongToBackend(
            clientTimeMs = clientTimeMs,
            serverTimeMs = serverTimeMs
        )
    }

    override fun serialize(encoder: Encoder, value: PongToBackend) {
        val struct = encoder.beginStructure(descriptor)
        // Command's write$Self handles the inherited portion before elements 1 and 2 are written;
        // both times are then written even when they are null.
        Command.`write$Self`(value, struct, descriptor)
        struct.encodeNullableSerializableElement(
            descriptor,
            1,
            Long.serializer(),
            value.clientTimeMs
        )
        struct.encodeNullableSerializableElement(
            descriptor,
            2,
            Long.serializer(),
            value.serverTimeMs
        )
        struct.endStructure(descriptor)
    }

    /**
     * All three elements are flagged non-optional, which matches the mask of 7 checked in
     * deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.PongToBackend", this, 3).apply {
            addElement("type", false)
            addElement("clientTimeMs", false)
            addElement("serverTimeMs", false)
        }
}
