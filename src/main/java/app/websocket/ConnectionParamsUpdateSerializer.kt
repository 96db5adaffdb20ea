/*
 * Serializes ConnectionParamsUpdate as a six-element structure: type at index 0, then roomId,
 * audio, usePaidASR, saveTranscript and pip at indices 1 to 5. serialize emits the inherited
 * Command part first, then writes each optional field only when it is non-null or the format asks
 * for defaults. deserialize gathers whichever keys arrive into a bit mask and requires only type
 * before building the object. The descriptor, the decode branches and childSerializers share one
 * index order, so a new field must take the same index in all three.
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
internal object ConnectionParamsUpdateSerializer : GeneratedSerializer<ConnectionParamsUpdate> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.ConnectionParamsUpdate", this, 6).apply {
        // Only type is marked not optional; the other five may be absent from input.
        addElement("type", false)
        addElement("roomId", true)
        addElement("audio", true)
        addElement("usePaidASR", true)
        addElement("saveTranscript", true)
        addElement("pip", true)
    }

    override fun serialize(encoder: Encoder, value: ConnectionParamsUpdate) {
        val descriptor = descriptor
        val compositeOutput = encoder.beginStructure(descriptor)
        // This method writes only indices 1 to 5 itself and leaves index 0 to the Command call.
        // That call runs first so the elements come out in index order.
        Command.`write$Self`(value, compositeOutput, descriptor)
        // Each optional field defaults to null, so a null value is skipped unless
        // shouldEncodeElementDefault returns true. For example, an update with only roomId set
        // writes just type and roomId when defaults are not encoded.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.roomId != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.roomId)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.audio != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 2, AudioParamsSerializer, value.audio)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.usePaidASR != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), value.usePaidASR)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || value.saveTranscript != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), value.saveTranscript)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || value.pip != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 5, PipSerializer, value.pip)
        }
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ConnectionParamsUpdate {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var decoding = true
        // Bits 1, 2, 4, 8, 16 and 32 mark indices 0 to 5 in order.
        var seen = 0
        var messageType: MessageType? = null
        var roomId: String? = null
        var audioParams: AudioParams? = null
        var usePaidAsr: Boolean? = null
        var saveTranscript: Boolean? = null
        var pip: Pip? = null
        while (decoding) {
            when (val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    messageType = compositeDecoder.decodeSerializableElement(descriptor, 0, MessageType.serializer(), messageType)
                    seen = seen or 1
                }
                1 -> {
                    roomId = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), roomId)
                    seen = seen or 2
                }
                2 -> {
                    audioParams = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, AudioParamsSerializer, audioParams)
                    seen = seen or 4
                }
                3 -> {
                    usePaidAsr = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), usePaidAsr)
                    seen = seen or 8
                }
                4 -> {
                    saveTranscript = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), saveTranscript)
                    seen = seen or 16
                }
                5 -> {
                    pip = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, PipSerializer, pip)
                    seen = seen or 32
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Only "type" is required; absent optional fields stay null.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return ConnectionParamsUpdate(roomId, audioParams, usePaidAsr, saveTranscript, pip)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries follow the descriptor indices. Indices 1 to 5 are wrapped as nullable to match
        // the nullable properties.
        return arrayOf(MessageType.serializer(), String.serializer().nullable, AudioParamsSerializer.nullable, Boolean.serializer().nullable, Boolean.serializer().nullable, PipSerializer.nullable)
    }
}
