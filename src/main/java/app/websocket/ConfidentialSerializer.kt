/*
 * Encodes and decodes Confidential as a two-element structure whose elements are both required but
 * nullable. The descriptor fixes element order, and childSerializers, serialize and deserialize
 * all use the same indices: 0 for allowTranscriptsSaving and 1 for storeAudioAndTranscripts.
 * Decoding reads elements in whatever order the decoder reports them and records each one in a
 * bitmask. It builds the value only after the structure has ended and both bits are set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object ConfidentialSerializer : GeneratedSerializer<Confidential> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "me.ava.android.data.websocket.Confidential",
            this,
            2
        ).apply {
            // The false flag marks the element as not optional, which is what makes the
            // missing-field check in deserialize apply to it.
            addElement("allowTranscriptsSaving", false)
            addElement("storeAudioAndTranscripts", false)
        }

    /**
     * Element serializers must be listed in descriptor index order; both are nullable Boolean,
     * matching the nullable encoding in serialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer().nullable, Boolean.serializer().nullable)

    /**
     * Writes both elements with no default check, so null values are handed to the encoder too.
     */
    override fun serialize(encoder: Encoder, value: Confidential) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), value.allowTranscriptsSaving)
            encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.storeAudioAndTranscripts)
        }
    }

    override fun deserialize(decoder: Decoder): Confidential {
        with(decoder) {
            val composite = beginStructure(descriptor)

            var allowTranscriptsSaving: Boolean? = null
            var storeAudioAndTranscripts:  Boolean? = null

            // one bit per element found in the input
            var seen = 0

            var index = 0

            // The loop ends only when the decoder returns DECODE_DONE, which sets index to -1; a
            // repeated key is decoded again and replaces the earlier value.
            do {

                when (val idx = composite.decodeElementIndex(descriptor = descriptor)) {
                    CompositeDecoder.DECODE_DONE -> index = -1
                    0 -> {
                        allowTranscriptsSaving = composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = idx,
                            deserializer = Boolean.serializer(),
                            previousValue = allowTranscriptsSaving
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        storeAudioAndTranscripts = composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = idx,
                            deserializer = Boolean.serializer(),
                            previousValue = storeAudioAndTranscripts
                        )
                        seen = seen or 2
                    }

                    else -> throw UnknownFieldException(idx)
                }
            } while (index != -1)

            composite.endStructure(descriptor)

            // Example: input holding only allowTranscriptsSaving leaves seen at 1, and 1 and 3 is
            // 1, so the call reports storeAudioAndTranscripts as missing; a key present with null
            // still sets its bit and passes.
            if ((seen and 3) != 3) {
                throwMissingFieldException(seen, 3, descriptor)
            }

            return Confidential(
                allowTranscriptsSaving = allowTranscriptsSaving,
                storeAudioAndTranscripts = storeAudioAndTranscripts
            )
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
