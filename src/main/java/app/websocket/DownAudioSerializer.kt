/*
 * Encodes and decodes DownAudio as five optional elements: audioLink, forceSR and host as nullable
 * Booleans, and speakerId and trackId as nullable Strings. Encoding drops any null element unless
 * the format asks for default values to be written. Decoding leaves every element that is absent
 * from the input as null. Since no element is required, deserialize keeps no bitmask and never
 * reports a missing field. Descriptor indices 0 to 4 tie together childSerializers, serialize and
 * the decoding branches, so adding or reordering an element means changing all of them in step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import app.websocket.DownAudio
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object DownAudioSerializer : GeneratedSerializer<DownAudio> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "me.ava.android.data.websocket.DownAudio",
            this,
            5
        ).apply {
            // True marks each element optional; with all five optional, an empty object decodes to
            // a DownAudio with every property null.
            addElement("audioLink", true)
            addElement("forceSR", true)
            addElement("host", true)
            addElement("speakerId", true)
            addElement("trackId", true)
        }

    /**
     * Order must follow the descriptor: three nullable Booleans, then two nullable Strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer().nullable,
        Boolean.serializer().nullable,
        Boolean.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )

    override fun serialize(encoder: Encoder, value: DownAudio) {
        // One Boolean serializer is reused for elements 0 to 2; the two String elements get their
        // own.
        val serializer = Boolean.serializer()

        encoder.encodeStructure(descriptor = descriptor) {
            // An element is written when it is non-null or when shouldEncodeElementDefault asks
            // for it, as Json does with encodeDefaults enabled; for example, a DownAudio with only
            // trackId set to "t1" encodes just the trackId key under default Json settings.
            if (shouldEncodeElementDefault(descriptor, 0) || value.audioLink != null)
                encodeNullableSerializableElement(descriptor, 0, serializer, value.audioLink)
            if (shouldEncodeElementDefault(descriptor, 1) || value.forceSR != null)
                encodeNullableSerializableElement(descriptor, 1, serializer, value.forceSR)
            if (shouldEncodeElementDefault(descriptor, 2) || value.host != null)
                encodeNullableSerializableElement(descriptor, 2, serializer, value.host)
            if (shouldEncodeElementDefault(descriptor, 3) || value.speakerId != null)
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.speakerId)
            if (shouldEncodeElementDefault(descriptor, 4) || value.trackId != null)
                encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.trackId)
        }
    }

    override fun deserialize(decoder: Decoder): DownAudio {
        with(decoder) {
            val composite = beginStructure(descriptor)

            var audioLink: Boolean? = null
            var forceSR: Boolean? = null
            var host: Boolean? = null
            // Holds the decoded element at index 3 and is passed as speakerId when the result is
            // built.
            var speakerArg: String? = null
            var trackId: String? = null

            var index = 0

            // The loop runs until DECODE_DONE sets index to -1; an index outside 0 to 4 throws
            // UnknownFieldException, and a repeated key overwrites the value read earlier.
            do {

                when (val idx = composite.decodeElementIndex(descriptor = descriptor)) {
                    CompositeDecoder.DECODE_DONE -> index = -1
                    0 -> audioLink = composite.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = idx,
                        deserializer = Boolean.serializer(),
                        previousValue = audioLink
                    )
                    1 -> forceSR = composite.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = idx,
                        deserializer = Boolean.serializer(),
                        previousValue = forceSR
                    )

                    2 -> host = composite.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = idx,
                        deserializer = Boolean.serializer(),
                        previousValue = host
                    )

                    3 -> speakerArg = composite.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = idx,
                        deserializer = String.serializer(),
                        previousValue = speakerArg
                    )

                    4 -> trackId = composite.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = idx,
                        deserializer = String.serializer(),
                        previousValue = trackId
                    )

                    else -> throw UnknownFieldException(idx)
                }
            } while (index != -1)

            // The structure is ended before the result is built so the decoder finishes reading
            // the object.
            composite.endStructure(descriptor)

            // Any element that never appeared in the input is still null here.
            return DownAudio(
                audioLink = audioLink,
                forceSR = forceSR,
                host = host,
                speakerId = speakerArg,
                trackId = trackId
            )
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
