// The plugin descriptor and primitive serializers are library-internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serialization2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object BlocSerializer : GeneratedSerializer<Bloc> {

    /**
     * Element order fixes each field's index and bit: speakerId is index 0 and bit 1, transcript
     * is 1 and bit 2, speechLang is 2 and bit 4. The count 3 must match the addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("me.ava.android.data.transcript.Transcript.Bloc", BlocSerializer, 3)
            .apply {
                // Passing false marks each element required, so decoding rejects input that omits
                // any of the three keys.
                addElement("speakerId", false)
                addElement("transcript", false)
                addElement("speechLang", false)
            }

    /**
     * One entry per element, in index order; each is nullable, so an explicit null is accepted for
     * any field.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable
        )

    override fun deserialize(decoder: Decoder): Bloc {
        var speakerId: String? = null
        var transcript: String? = null
        var speechLang: String? = null

        val cd = decoder.beginStructure(descriptor)
        var done = false
        // Records which elements were read, one bit per index; a key given as null still sets its
        // bit.
        var localBitMask = 0
        while (!done) {
            when (val idx = cd.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    // The previous value is passed along, so if a key repeats, the later string
                    // wins.
                    speakerId = cd.decodeNullableSerializableElement(descriptor, idx, StringSerializer, speakerId)
                    localBitMask = localBitMask or 1
                }
                1 -> {
                    transcript = cd.decodeNullableSerializableElement(descriptor, idx, StringSerializer, transcript)
                    localBitMask = localBitMask or 2
                }
                2 -> {
                    speechLang = cd.decodeNullableSerializableElement(descriptor, idx, StringSerializer, speechLang)
                    localBitMask = localBitMask or 4
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        // Closes the structure opened by beginStructure, and only after the loop has seen
        // DECODE_DONE.
        cd.endStructure(descriptor)

        // Example: input with only speakerId and transcript gives mask 3; 3 and 7 is 3, not 7, so
        // the exception reports speechLang (bit 4) as missing.
        if (0b111 != localBitMask and 0b111) {
            throwMissingFieldException(localBitMask, 0b111, descriptor)
        }
        return Bloc(speakerId, transcript, speechLang)
    }

    /**
     * Writes all three elements in index order, nulls included, since none of them is optional.
     */
    override fun serialize(encoder: Encoder, value: Bloc) {
        val cd: CompositeEncoder = encoder.beginStructure(descriptor)

            cd.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.speakerId)
            cd.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.transcript)
            cd.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.speechLang)
        cd.endStructure(descriptor)
    }

    /**
     * Bloc has no type parameters, so there are no serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
