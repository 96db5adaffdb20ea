/*
 * Converts AudioParams to and from a structured format such as JSON by walking an 11-element
 * descriptor. The descriptor, childSerializers, the when branches in deserialize and the calls in
 * serialize all use the same element indices 0 to 10, so adding or reordering a field means
 * changing all four together. Decoding gathers each value plus one bit per key seen into a mask,
 * then hands both to the AudioParams constructor. Encoding always writes the eight non-optional
 * elements, and writes the three optional ones only when they are non-null or the encoder asks for
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.builtins.nullable

object AudioParamsSerializer : GeneratedSerializer<AudioParams> {
    override val descriptor: SerialDescriptor =
            run {
                val serialName = "me.ava.android.data.websocket.AudioParams"
                // The count passed here must equal the number of addElement calls. The element
                // names are the keys that appear in the encoded form. The boolean marks an element
                // as optional, and it is true only for recordingStart, trackCount and translation.
                PluginGeneratedSerialDescriptor(serialName, this, 11).also {
                    it.addElement("channels", false)
                    it.addElement("chunkLengthMs", false)
                    it.addElement("format", false)
                    it.addElement("lang", false)
                    it.addElement("mic", false)
                    it.addElement("pFilter", false)
                    it.addElement("recordingMode", false)
                    it.addElement("recordingStart", true)
                    it.addElement("sampleRateHz", false)
                    it.addElement("trackCount", true)
                    it.addElement("translation", true)
                }
            }

    /**
     * Slot n holds the nullable serializer for element n. Slot 4 reuses the entry AudioParams
     * keeps at index 4 of its own childSerializers table for mic, wrapped so it accepts null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            /*0*/ IntSerializer.nullable,
            /*1*/ IntSerializer.nullable,
            /*2*/ StringSerializer.nullable,
            /*3*/ StringSerializer.nullable,
            /*4*/ AudioParams.childSerializers[4]!!.nullable,
            /*5*/ IntSerializer.nullable,
            /*6*/ StringSerializer.nullable,
            /*7*/ IntSerializer.nullable,
            /*8*/ IntSerializer.nullable,
            /*9*/ IntSerializer.nullable,
            /*10*/ TranslationSerializer.nullable
        )

    override fun deserialize(decoder: Decoder): AudioParams =
        decoder.decodeStructure(descriptor) {
            // Bit n is set when element n is read, so a payload with only channels, format and
            // sampleRateHz yields 1 + 4 + 256 = 261.
            var bitMask = 0
            var channels: Int? = null
            var chunkLengthMs: Int? = null
            var format: String? = null
            var lang: String? = null
            var mic: MicConfig? = null
            var pFilter: Int? = null
            var recordingMode: String? = null
            var recordingStart: Int? = null
            var sampleRateHz: Int? = null
            var trackCount: Int? = null
            var translation: Translation? = null
            run {
                var index = 0
                // decodeElementIndex returns the index of the next key, and -1 once the structure
                // is exhausted; -1 falls through the empty branch and ends the loop.
                while (index != -1) {
                    index = decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> { }
                        /*0*/ 0 -> {
                                // Each branch passes the value read so far as the previous value,
                                // then ORs in its own bit (1 shl index). A key seen twice
                                // therefore leaves its bit set only once.
                                channels = decodeNullableSerializableElement(descriptor,
                                        index, IntSerializer, channels)
                                bitMask = bitMask or 1
                            }
                        /*1*/ 1 -> {
                                chunkLengthMs = decodeNullableSerializableElement(descriptor,
                                        index, IntSerializer, chunkLengthMs)
                                bitMask = bitMask or 2
                            }
                        /*2*/ 2 -> {
                                format = decodeNullableSerializableElement(descriptor,
                                        index, StringSerializer, format)
                                bitMask = bitMask or 4
                            }
                        /*3*/ 3 -> {
                                lang = decodeNullableSerializableElement(descriptor,
                                        index, StringSerializer, lang)
                                bitMask = bitMask or 8
                            }
                        /*4*/ 4 -> {
                                // mic is decoded with the same table entry that childSerializers
                                // exposes at slot 4, so the two must stay in step.
                                mic = decodeNullableSerializableElement(descriptor,
                                        index, AudioParams.childSerializers[4]!!, mic)
                                bitMask = bitMask or 16
                            }
                        /*5*/ 5 -> {
                                pFilter = decodeNullableSerializableElement(descriptor,
                                        index, IntSerializer, pFilter)
                                bitMask = bitMask or 32
                            }
                        /*6*/ 6 -> {
                                recordingMode = decodeNullableSerializableElement(descriptor,
                                        index, StringSerializer, recordingMode)
                                bitMask = bitMask or 64
                            }
                        /*7*/ 7 -> {
                                recordingStart = decodeNullableSerializableElement(descriptor,
                                        index, IntSerializer, recordingStart)
                                bitMask = bitMask or 128
                            }
                        /*8*/ 8 -> {
                                sampleRateHz = decodeNullableSerializableElement(descriptor,
                                        index, IntSerializer, sampleRateHz)
                                bitMask = bitMask or 256
                            }
                        /*9*/ 9 -> {
                                trackCount = decodeNullableSerializableElement(descriptor,
                                        index, IntSerializer, trackCount)
                                bitMask = bitMask or 512
                            }
                        /*10*/ 10 -> {
                                translation = decodeNullableSerializableElement(descriptor,
                                        index, TranslationSerializer, translation)
                                bitMask = bitMask or 1024
                            }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Unlike AudioStreamSerializer, this method performs no mask check. The mask and all
            // eleven values go to the AudioParams constructor by position, so the argument order
            // must follow the descriptor order.
            return@decodeStructure AudioParams(bitMask, channels, chunkLengthMs, format, lang, mic,
                    pFilter, recordingMode, recordingStart, sampleRateHz, trackCount, translation)
        }

    /**
     * Each element is written with its descriptor index, so keys come out in index order 0 to 10
     * even when some optional ones are skipped.
     */
    override fun serialize(encoder: Encoder, value: AudioParams) =
        encoder.encodeStructure(descriptor) {
            // Non-optional elements are written even when null, so a null channels still produces
            // the key with a null value.
            encodeNullableSerializableElement(descriptor, 0, IntSerializer, value.channels)
            encodeNullableSerializableElement(descriptor, 1, IntSerializer,
                    value.chunkLengthMs)
            encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.format)
            encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.lang)
            encodeNullableSerializableElement(descriptor, 4, AudioParams.childSerializers[4]!!,
                    value.mic)
            encodeNullableSerializableElement(descriptor, 5, IntSerializer, value.pFilter)
            encodeNullableSerializableElement(descriptor, 6, StringSerializer,
                    value.recordingMode)
            val recordingStart = value.recordingStart
            // An optional element is skipped when null unless shouldEncodeElementDefault returns
            // true, which the encoder decides from its configuration. With the JSON format's
            // default settings, a null recordingStart is left out; it is written as null when
            // defaults are encoded.
            if (shouldEncodeElementDefault(descriptor, 7) || recordingStart != null) {
                encodeNullableSerializableElement(descriptor, 7, IntSerializer, recordingStart)
            }
            // sampleRateHz sits between the optional indices 7 and 9 and is always written.
            encodeNullableSerializableElement(descriptor, 8, IntSerializer, value.sampleRateHz)
            val trackCount = value.trackCount
            // Same rule as recordingStart: a null trackCount is written only when the encoder asks
            // for default values.
            if (shouldEncodeElementDefault(descriptor, 9) || trackCount != null) {
                encodeNullableSerializableElement(descriptor, 9, IntSerializer, trackCount)
            }
            val translation = value.translation
            // translation is written as a nested structure through TranslationSerializer, and only
            // when it is non-null or defaults are requested.
            if (shouldEncodeElementDefault(descriptor, 10) || translation != null) {
                encodeNullableSerializableElement(descriptor, 10, TranslationSerializer,
                        translation)
            }
            Unit
        }

    /**
     * AudioParams has no type parameters, so there are no serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        EMPTY_SERIALIZER_ARRAY
}
