/*
 * Reads and writes the audio quality Content payload: a required level plus two noise and voice
 * log-power readings that may be null. Decoding gathers each element into a local and a presence
 * bit. After endStructure it checks that all three bits are set, and only then builds Content.
 * Encoding always writes all three elements, writing an explicit null for a missing reading rather
 * than dropping the key. AudioQualitySerializer uses this object for its nullable content element.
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
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for Content: level, noiseAverageLogPower and voiceAverageLogPower at
 * indices 0 to 2.
 */
object AudioQualityContentSerializer : GeneratedSerializer<Content> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.Content", this, 3).apply {
            // No element is optional. The mask is passed on to Content, which
            // receives all three bits when every key is present.
            addElement("level", false)
            addElement("noiseAverageLogPower", false)
            addElement("voiceAverageLogPower", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Order must match the descriptor: level at 0, then the two nullable doubles at 1 and 2.
        return arrayOf(
            AudioQualityLevelSerializer,
            DoubleSerializer.nullable,
            DoubleSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): Content {
        val composite = decoder.beginStructure(descriptor)
        var level: AudioQualityLevel? = null
        var noiseAverageLogPower: Double? = null
        var voiceAverageLogPower: Double? = null
        var seen = 0
        var reading = true
        while (reading) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    // level is decoded with the non-nullable AudioQualityLevelSerializer, unlike
                    // the two doubles at indices 1 and 2.
                    level = composite.decodeSerializableElement(
                        descriptor,
                        0,
                        AudioQualityLevelSerializer,
                        level
                    )
                    seen = seen or 1
                }
                1 -> {
                    // decodeNullableSerializableElement accepts an explicit null, so a key present
                    // with a null value still sets bit 2 and counts as present.
                    noiseAverageLogPower =
                        composite.decodeNullableSerializableElement(descriptor, 1, DoubleSerializer, noiseAverageLogPower)
                    seen = seen or 2
                }
                2 -> {
                    voiceAverageLogPower =
                        composite.decodeNullableSerializableElement(descriptor, 2, DoubleSerializer, voiceAverageLogPower)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Mask 7 covers indices 0 to 2. Example: a payload with level and noiseAverageLogPower but
        // no voiceAverageLogPower key gives seen = 3, so this throws and reports
        // voiceAverageLogPower missing. With that key present as null, seen = 7 and Content gets a
        // null voice reading.
        if ((seen and 7) != 7) throwMissingFieldException(seen, 7, descriptor)
        // level!! holds once bit 1 is set, because that bit is set only after the non-nullable
        // level serializer has returned a value.
        return Content(level!!, noiseAverageLogPower, voiceAverageLogPower)
    }

    override fun serialize(encoder: Encoder, value: Content) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, AudioQualityLevelSerializer, value.level)
        // Null readings are written as explicit nulls, keeping every key present so the
        // required-key check in deserialize passes when the output is read back.
        composite.encodeNullableSerializableElement(descriptor, 1, DoubleSerializer, value.noiseAverageLogPower)
        composite.encodeNullableSerializableElement(descriptor, 2, DoubleSerializer, value.voiceAverageLogPower)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
