/*
 * Converts Timestamp2 to and from a five-element structure: three required strings, start_time,
 * end_time and text, and two optional longs, start and end. Decoding collects whatever keys appear
 * with a presence bitmask and leaves the missing-field check and millisecond defaults to
 * Timestamp2's constructor. Encoding always writes the strings, and writes each long only when it
 * differs from the value TimestampMillis.millis gives for its string.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package onboarding.config

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * @see Timestamp2
 */
@OptIn(InternalSerializationApi::class)
object TimestampSerializer : GeneratedSerializer<Timestamp2> {

  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("me.ava.android.data.config.OnboardingVideoDataConfig.LocaleConfig.Timestamp", this, 5).apply {
      // false marks the element as required; the descriptor lets Timestamp2 name the missing keys
      // when bits 0 to 2 are not all set.
      addElement("start_time", false)
      addElement("end_time", false)
      addElement("text", false)
      // The serial names start and end map to startMillis and endMillis.
      addElement("start", true)
      addElement("end", true)
    }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(
      String.serializer(),
      String.serializer(),
      String.serializer(),
      Long.serializer(),
      Long.serializer(),
    )
  }

  @OptIn(ExperimentalSerializationApi::class)
  override fun deserialize(decoder: Decoder): Timestamp2 {
    val descriptor = descriptor

    val composite = decoder.beginStructure(descriptor)
    var bits0 = 0
    var start_time: String? = null
    var end_time: String? = null
    var text: String? = null
    // 0L is only a placeholder; when bit 3 or 4 stays clear, Timestamp2 ignores it and derives the
    // value from the string.
    var start: Long = 0L
    var end: Long = 0L

    loop@while (true) {
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          start_time = composite.decodeStringElement(descriptor, 0)
          bits0 = bits0 or (1 shl 0)
        }

        1 -> {
          end_time = composite.decodeStringElement(descriptor, 1)
          bits0 = bits0 or (1 shl 1)
        }

        2 -> {
          text = composite.decodeStringElement(descriptor, 2)
          bits0 = bits0 or (1 shl 2)
        }

        3 -> {
          start = composite.decodeLongElement(descriptor, 3)
          // Bit 3 has value 8; input with all five keys gives bits0 = 31.
          bits0 = bits0 or (1 shl 3)
        }

        4 -> {
          end = composite.decodeLongElement(descriptor, 4)
          bits0 = bits0 or (1 shl 4)
        }

        else -> throw UnknownFieldException(index)
      }
    }

    composite.endStructure(descriptor)

    // A missing required string arrives as null with its bit clear, and Timestamp2 throws before
    // reading it.
    return Timestamp2(seen0 = bits0, startTime = start_time, endTime = end_time, text = text, startMillis = start, endMillis = end)
  }

  @OptIn(ExperimentalSerializationApi::class)
  override fun serialize(encoder: Encoder, value: Timestamp2) {
    val descriptor = descriptor

    val composite = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.startTime)
    composite.encodeStringElement(descriptor, 1, value.endTime)
    composite.encodeStringElement(descriptor, 2, value.text)
    // Omitting start when it equals the derived value lets decoding recompute it from start_time,
    // so only overrides are written.
    if (composite.shouldEncodeElementDefault(descriptor, 3) || value.startMillis != TimestampMillis.millis(value.startTime)) {
      composite.encodeLongElement(descriptor, 3, value.startMillis)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 4) || value.endMillis != TimestampMillis.millis(value.endTime)) {
      composite.encodeLongElement(descriptor, 4, value.endMillis)
    }
    composite.endStructure(descriptor)
  }
}
