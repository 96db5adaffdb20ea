/*
 * Converts AudioStream to and from a structured format using a 20-element descriptor in which
 * every element is required but every value may be null. Decoding reads keys in any order and
 * records each index it sees as one bit of a mask. It rejects the payload unless all 20 bits are
 * set, then passes the values by position to the AudioStream constructor. Encoding writes all 20
 * keys every time, nulls included, so anything it writes passes the same check when read back. The
 * element index ties together the descriptor, childSerializers, the when branches, the mask bits
 * and the serialize calls, so changing a field means touching each of them.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.builtins.nullable

/**
 * A single stateless instance. The descriptor is built once, on first use of the object, and
 * shared by every call.
 */
object AudioStreamSerializer : GeneratedSerializer<AudioStream> {
    override val descriptor: SerialDescriptor =
            run {
                val serialName = "me.ava.android.data.websocket.RoomStatusUpdate.AudioStream"
                // Every addElement passes false, so no element is optional. The count 20 must
                // match the number of elements. The names are the keys of the encoded form,
                // spelled exactly as here, for example usePaidASR.
                PluginGeneratedSerialDescriptor(serialName, this, 20).also {
                    it.addElement("appVersion", false)
                    it.addElement("avaId", false)
                    it.addElement("calibration", false)
                    it.addElement("channel", false)
                    it.addElement("device", false)
                    it.addElement("forceMuted", false)
                    it.addElement("format", false)
                    it.addElement("id", false)
                    it.addElement("lang", false)
                    it.addElement("mic", false)
                    it.addElement("muted", false)
                    it.addElement("nChannels", false)
                    it.addElement("os", false)
                    it.addElement("recordingMode", false)
                    it.addElement("sampleRateHertz", false)
                    it.addElement("streamType", false)
                    it.addElement("trackId", false)
                    it.addElement("trackName", false)
                    it.addElement("usePaidASR", false)
                    it.addElement("voicingSpeakerId", false)
                }
            }

    /**
     * Slot n is the nullable serializer for element n. Text fields use StringSerializer, the three
     * flags use BooleanSerializer, nChannels and sampleRateHertz use IntSerializer, and slot 2
     * holds the nested calibration object.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(/*0*/ StringSerializer.nullable, /*1*/ StringSerializer.nullable,
                /*2*/ CalibrationSerializer.nullable, /*3*/
                StringSerializer.nullable, /*4*/ StringSerializer.nullable, /*5*/
                BooleanSerializer.nullable, /*6*/ StringSerializer.nullable, /*7*/
                StringSerializer.nullable, /*8*/ StringSerializer.nullable, /*9*/
                StringSerializer.nullable, /*10*/
                BooleanSerializer.nullable, /*11*/ IntSerializer.nullable, /*12*/
                StringSerializer.nullable, /*13*/ StringSerializer.nullable, /*14*/
                IntSerializer.nullable, /*15*/ StringSerializer.nullable, /*16*/
                StringSerializer.nullable, /*17*/ StringSerializer.nullable, /*18*/
                BooleanSerializer.nullable, /*19*/ StringSerializer.nullable)

    override fun deserialize(decoder: Decoder): AudioStream =
        decoder.decodeStructure(descriptor) {
            // Bit n (1 shl n) is set once element n has been read. The highest, bit 19 for
            // voicingSpeakerId, is 524288, and all twenty bits together give 0xFFFFF.
            var bitMask = 0
            // Each local starts as null. Once the mask check below passes, a null here can only
            // mean the payload gave that key with a null value.
            var appVersion: String? = null
            var avaId: String? = null
            var calibration: Calibration? = null
            var channel: String? = null
            var device: String? = null
            var forceMuted: Boolean? = null
            var format: String? = null
            var id: String? = null
            var lang: String? = null
            var mic: String? = null
            var muted: Boolean? = null
            var nChannels: Int? = null
            var os: String? = null
            var recordingMode: String? = null
            var sampleRateHertz: Int? = null
            var streamType: String? = null
            var trackId: String? = null
            var trackName: String? = null
            var usePaidASR: Boolean? = null
            var voicingSpeakerId: String? = null
            run {
                var index = 0
                // The loop ends when decodeElementIndex returns -1. Keys may arrive in any order,
                // and an index outside 0 to 19 throws UnknownFieldException.
                while (index != -1) {
                    index = decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> { }
                        /*0*/ 0 -> {
                                // The current value is passed as the previous value, and each
                                // branch ORs in its bit only after the read returns. A read that
                                // throws therefore never marks its key as present.
                                appVersion = decodeNullableSerializableElement(descriptor,
                                        index, StringSerializer, appVersion)
                                bitMask = bitMask or 1
                            }
                        /*1*/ 1 -> {
                                avaId = decodeNullableSerializableElement(descriptor,
                                        index, StringSerializer, avaId)
                                bitMask = bitMask or 2
                            }
                        /*2*/ 2 -> {
                                // calibration is a nested structure handled by
                                // CalibrationSerializer. An explicit null yields a null
                                // Calibration but still sets bit 2 (value 4).
                                calibration = decodeNullableSerializableElement(descriptor,
                                        index, CalibrationSerializer, calibration)
                                bitMask = bitMask or 4
                            }
                        /*3*/ 3 -> {
                                channel = decodeNullableSerializableElement(descriptor,
                                        index, StringSerializer, channel)
                                bitMask = bitMask or 8
                            }
                        /*4*/ 4 -> {
                                device = decodeNullableSerializableElement(descriptor,
                                        index, StringSerializer, device)
                                bitMask = bitMask or 16
                            }
                        /*5*/ 5 -> {
                                // forceMuted sets bit 5 (32). Like every element here, its key is
                                // required even though its value may be null.
                                forceMuted = decodeNullableSerializableElement(descriptor,
                                        index, BooleanSerializer, forceMuted)
                                bitMask = bitMask or 32
                            }
                        /*6*/ 6 -> {
                                format = decodeNullableSerializableElement(descriptor,
                                        index, StringSerializer, format)
                                bitMask = bitMask or 64
                            }
                        /*7*/ 7 -> {
                                id = decodeNullableSerializableElement(descriptor,
                                        index, StringSerializer, id)
                                bitMask = bitMask or 128
                            }
                        /*8*/ 8 -> {
                                lang = decodeNullableSerializableElement(descriptor,
                                        index, StringSerializer, lang)
                                bitMask = bitMask or 256
                            }
                        /*9*/ 9 -> {
                                mic = decodeNullableSerializableElement(descriptor,
                                        index, StringSerializer, mic)
                                bitMask = bitMask or 512
                            }
                        /*10*/ 10 -> {
                                muted = decodeNullableSerializableElement(descriptor,
                                        index, BooleanSerializer, muted)
                                bitMask = bitMask or 1024
                            }
                        /*11*/ 11 -> {
                                nChannels = decodeNullableSerializableElement(descriptor,
                                        index, IntSerializer, nChannels)
                                bitMask = bitMask or 2048
                            }
                        /*12*/ 12 -> {
                                os = decodeNullableSerializableElement(descriptor,
                                        index, StringSerializer, os)
                                bitMask = bitMask or 4096
                            }
                        /*13*/ 13 -> {
                                recordingMode = decodeNullableSerializableElement(descriptor,
                                        index, StringSerializer, recordingMode)
                                bitMask = bitMask or 8192
                            }
                        /*14*/ 14 -> {
                                // sampleRateHertz sets bit 14 (16384). Each branch's constant is
                                // double the one before it, which keeps bit n aligned with index
                                // n.
                                sampleRateHertz = decodeNullableSerializableElement(descriptor,
                                        index, IntSerializer, sampleRateHertz)
                                bitMask = bitMask or 16384
                            }
                        /*15*/ 15 -> {
                                streamType = decodeNullableSerializableElement(descriptor,
                                        index, StringSerializer, streamType)
                                bitMask = bitMask or 32768
                            }
                        /*16*/ 16 -> {
                                trackId = decodeNullableSerializableElement(descriptor,
                                        index, StringSerializer, trackId)
                                bitMask = bitMask or 65536
                            }
                        /*17*/ 17 -> {
                                trackName = decodeNullableSerializableElement(descriptor,
                                        index, StringSerializer, trackName)
                                bitMask = bitMask or 131072
                            }
                        /*18*/ 18 -> {
                                // usePaidASR is a nullable flag like forceMuted and muted, and a
                                // present null still counts toward the mask.
                                usePaidASR = decodeNullableSerializableElement(descriptor,
                                        index, BooleanSerializer, usePaidASR)
                                bitMask = bitMask or 262144
                            }
                        /*19*/ 19 -> {
                                // The last element sets 524288, the top bit that the 0xFFFFF check
                                // below requires.
                                voicingSpeakerId = decodeNullableSerializableElement(descriptor,
                                        index, StringSerializer, voicingSpeakerId)
                                bitMask = bitMask or 524288
                            }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Example: a payload lacking only trackName leaves bit 17 clear, so the mask is
            // 0xFFFFF - 131072 = 0xDFFFF. throwMissingFieldException then reports that element by
            // its descriptor name. A key sent with a null value counts as present.
            if ((bitMask and 0xFFFFF) != 0xFFFFF) throwMissingFieldException(bitMask, 0xFFFFF, descriptor)
            // Arguments follow descriptor order from appVersion to voicingSpeakerId. Swapping two
            // neighbours of the same type, such as trackId and trackName, would still compile but
            // would put each value in the other's field.
            return@decodeStructure AudioStream(appVersion, avaId, calibration, channel,
                    device, forceMuted, format, id, lang, mic, muted, nChannels, os,
                    recordingMode, sampleRateHertz, streamType, trackId, trackName, usePaidASR,
                    voicingSpeakerId)
        }

    /**
     * Every element is written with no shouldEncodeElementDefault check, so a null field appears
     * in the output as an explicit null and the mask check in deserialize accepts the result.
     */
    override fun serialize(encoder: Encoder, value: AudioStream) =
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.appVersion)
            encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.avaId)
            // calibration is written as a nested structure through CalibrationSerializer, or as
            // null.
            encodeNullableSerializableElement(descriptor, 2, CalibrationSerializer,
                    value.calibration)
            encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.channel)
            encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.device)
            encodeNullableSerializableElement(descriptor, 5, BooleanSerializer,
                    value.forceMuted)
            encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.format)
            encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.id)
            encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.lang)
            encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.mic)
            // The flags at indices 5, 10 and 18 all use BooleanSerializer, matching their
            // childSerializers slots.
            encodeNullableSerializableElement(descriptor, 10, BooleanSerializer, value.muted)
            encodeNullableSerializableElement(descriptor, 11, IntSerializer, value.nChannels)
            encodeNullableSerializableElement(descriptor, 12, StringSerializer, value.os)
            encodeNullableSerializableElement(descriptor, 13, StringSerializer,
                    value.recordingMode)
            encodeNullableSerializableElement(descriptor, 14, IntSerializer,
                    value.sampleRateHertz)
            encodeNullableSerializableElement(descriptor, 15, StringSerializer, value.streamType)
            encodeNullableSerializableElement(descriptor, 16, StringSerializer, value.trackId)
            encodeNullableSerializableElement(descriptor, 17, StringSerializer, value.trackName)
            encodeNullableSerializableElement(descriptor, 18, BooleanSerializer,
                    value.usePaidASR)
            // voicingSpeakerId closes the structure at index 19. A new element would need index
            // 20, mask bit 1048576 and a wider check mask in deserialize.
            encodeNullableSerializableElement(descriptor, 19, StringSerializer,
                    value.voicingSpeakerId)
            Unit
        }

    /**
     * AudioStream takes no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        EMPTY_SERIALIZER_ARRAY
}
