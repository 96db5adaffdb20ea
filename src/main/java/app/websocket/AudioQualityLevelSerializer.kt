/*
 * Reads and writes AudioQualityLevel as a two-element structure, with backgroundNoise at index 0
 * and speech at index 1. The descriptor, childSerializers, deserialize and serialize all refer to
 * elements by these same indices, so reordering one means reordering all of them. Decoding records
 * each key it sees in a bitmask and rejects input that lacks either key. Encoding always writes
 * both keys, including null values.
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
object AudioQualityLevelSerializer : GeneratedSerializer<AudioQualityLevel> {
    /**
     * The order must match the descriptor's indices, because the descriptor takes each element's
     * descriptor from this array.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): AudioQualityLevel {
        var readAll = false
        val struct = decoder.beginStructure(descriptor)
        // Bitmask of keys seen so far: bit 1 marks backgroundNoise and bit 2 marks speech.
        var seen = 0
        var backgroundNoise: String? = null
        var speech: String? = null
        while (!readAll) {
            // An index of -1 means the decoder has no elements left; any index above 1 is rejected
            // as unknown.
            when (val index = struct.decodeElementIndex(this.descriptor)) {
                -1 -> readAll = true
                0 -> {
                    // A null value is accepted, because the key only has to be present. A repeated
                    // key overwrites the earlier value, which is passed in as the previous one.
                    backgroundNoise = struct.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        backgroundNoise
                    )
                    seen = seen or 1
                }

                1 -> {
                    speech = struct.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        speech
                    )
                    seen = seen or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the presence check. For input holding only speech, seen
        // is 2, and 2 and 3 is 2, not 3, so the missing-field exception is thrown.
        struct.endStructure(descriptor)
        // both fields are required
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return AudioQualityLevel(
            backgroundNoise = backgroundNoise,
            speech = speech
        )
    }

    /**
     * Both elements are written unconditionally, so a null field comes out as an explicit null
     * rather than being left out. This keeps the output acceptable to the required-key check in
     * deserialize.
     */
    override fun serialize(encoder: Encoder, value: AudioQualityLevel) {
        val struct = encoder.beginStructure(descriptor)
        struct.encodeNullableSerializableElement(
            descriptor,
            0,
            String.serializer(),
            value.backgroundNoise
        )
        struct.encodeNullableSerializableElement(
            descriptor,
            1,
            String.serializer(),
            value.speech
        )
        struct.endStructure(descriptor)
    }

    /**
     * Both elements are flagged non-optional, which matches the mask of 3 checked in deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.AudioQuality.Level", this, 2).apply {
            addElement("backgroundNoise", false)
            addElement("speech", false)
        }
}
