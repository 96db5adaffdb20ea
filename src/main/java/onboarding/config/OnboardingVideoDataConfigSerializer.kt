/*
 * Converts OnboardingVideoDataConfig to and from a twenty-element structure in which each element
 * is a nullable LocaleConfig keyed by a short language code, plus a final element named fallback.
 * Decoding loops over whatever keys the format yields, stores each decoded LocaleConfig in its own
 * local and sets the matching bit in one Int mask. It then passes the mask and all twenty values
 * to the OnboardingVideoDataConfig constructor. Encoding walks the same twenty slots in order and
 * writes a slot only when it is non-null or the format asks for defaults. Every slot uses
 * LocaleConfigSerializer, so the timestamp lists inside are handled by TimestampSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package onboarding.config

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * @see OnboardingVideoDataConfig
 *
 * @see LocaleConfigSerializer
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object OnboardingVideoDataConfigSerializer : GeneratedSerializer<OnboardingVideoDataConfig> {

  /**
   * Element indices 0 to 19 come from the order of these addElement calls and must match the when
   * branches in deserialize and the slots in serialize; inserting a code anywhere but the end
   * shifts every later index.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("me.ava.android.data.config.OnboardingVideoDataConfig", this, 20).apply {
      // Every element is optional, so a payload may name any subset of codes, including none;
      // absent ones reach the constructor only as a clear bit in seen0.
      addElement("en", true)
      addElement("fr", true)
      addElement("uk", true)
      addElement("sv", true)
      addElement("tr", true)
      addElement("nl", true)
      addElement("es", true)
      addElement("pt", true)
      addElement("ru", true)
      addElement("de", true)
      addElement("it", true)
      addElement("no", true)
      addElement("ja", true)
      addElement("ko", true)
      addElement("sw", true)
      addElement("ur", true)
      addElement("hi", true)
      addElement("zh", true)
      addElement("yue", true)
      // fallback sits at index 19, the highest bit that bits0 can set in this class.
      addElement("fallback", true)
    }

  /**
   * The class has no type parameters, so no serializers are supplied for them.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  /**
   * Reports one nullable LocaleConfig serializer per slot, matching the
   * decodeNullableSerializableElement calls in deserialize; the array size must equal the
   * descriptor's element count of 20.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return Array<KSerializer<*>>(20) {
      LocaleConfigSerializer.nullable
    }
  }

  /**
   * Reads keys in whatever order the input lists them and returns only after the decoder signals
   * DECODE_DONE; the structure is closed with endStructure before the object is built.
   */
  override fun deserialize(decoder: Decoder): OnboardingVideoDataConfig {
    val descriptor = descriptor

    val composite = decoder.beginStructure(descriptor)
    // Holds one bit per element, bit n for index n; with twenty elements the highest bit used is
    // bit 19, well inside an Int.
    var bits0 = 0

    // Each local starts null and stays null if its key is missing, so the mask, not the value,
    // tells a missing key apart from an explicit null.
    var enVideo: LocaleConfig? = null

    var frVideo: LocaleConfig? = null

    var ukVideo: LocaleConfig? = null

    var svVideo: LocaleConfig? = null

    var trVideo: LocaleConfig? = null

    var nlVideo: LocaleConfig? = null

    var esVideo: LocaleConfig? = null

    var ptVideo: LocaleConfig? = null

    var ruVideo: LocaleConfig? = null

    var deVideo: LocaleConfig? = null

    var itVideo: LocaleConfig? = null

    var noVideo: LocaleConfig? = null

    var jaVideo: LocaleConfig? = null

    var koVideo: LocaleConfig? = null

    var swVideo: LocaleConfig? = null

    var urVideo: LocaleConfig? = null

    var hiVideo: LocaleConfig? = null

    var zhVideo: LocaleConfig? = null

    var yueVideo: LocaleConfig? = null

    var fallbackVideo: LocaleConfig? = null

    // decodeElementIndex maps each key to its descriptor index; the loop ends only on DECODE_DONE,
    // and any index outside 0 to 19 falls to the else branch and throws.
    loop@while (true) {
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          // decodeNullableSerializableElement yields null for a null value and otherwise decodes a
          // LocaleConfig; the current value is passed as previousValue so a decoder that sees the
          // same key twice can build on it.
          enVideo = composite.decodeNullableSerializableElement(
            descriptor = descriptor,
            index = 0,
            deserializer = (LocaleConfigSerializer),
            previousValue = enVideo,
          )
          // Bit 0 is set even when the decoded value is null, so the constructor sees that en was
          // present.
          bits0 = bits0 or (1 shl 0)
        }

        1 -> {
          frVideo = composite.decodeNullableSerializableElement(
            descriptor = descriptor,
            index = 1,
            deserializer = (LocaleConfigSerializer),
            previousValue = frVideo,
          )
          // Each later branch repeats this pattern with its own index and bit; for example, fr at
          // index 1 sets bit 1, value 2.
          bits0 = bits0 or (1 shl 1)
        }

        2 -> {
          ukVideo = composite.decodeNullableSerializableElement(
            descriptor = descriptor,
            index = 2,
            deserializer = (LocaleConfigSerializer),
            previousValue = ukVideo,
          )
          bits0 = bits0 or (1 shl 2)
        }

        3 -> {
          svVideo = composite.decodeNullableSerializableElement(
            descriptor = descriptor,
            index = 3,
            deserializer = (LocaleConfigSerializer),
            previousValue = svVideo,
          )
          bits0 = bits0 or (1 shl 3)
        }

        4 -> {
          trVideo = composite.decodeNullableSerializableElement(
            descriptor = descriptor,
            index = 4,
            deserializer = (LocaleConfigSerializer),
            previousValue = trVideo,
          )
          bits0 = bits0 or (1 shl 4)
        }

        5 -> {
          nlVideo = composite.decodeNullableSerializableElement(
            descriptor = descriptor,
            index = 5,
            deserializer = (LocaleConfigSerializer),
            previousValue = nlVideo,
          )
          bits0 = bits0 or (1 shl 5)
        }

        6 -> {
          esVideo = composite.decodeNullableSerializableElement(
            descriptor = descriptor,
            index = 6,
            deserializer = (LocaleConfigSerializer),
            previousValue = esVideo,
          )
          bits0 = bits0 or (1 shl 6)
        }

        7 -> {
          ptVideo = composite.decodeNullableSerializableElement(
            descriptor = descriptor,
            index = 7,
            deserializer = (LocaleConfigSerializer),
            previousValue = ptVideo,
          )
          bits0 = bits0 or (1 shl 7)
        }

        8 -> {
          ruVideo = composite.decodeNullableSerializableElement(
            descriptor = descriptor,
            index = 8,
            deserializer = (LocaleConfigSerializer),
            previousValue = ruVideo,
          )
          // ru at index 8 sets bit 8, value 256; indices and bit positions stay equal, so the mask
          // lines up with the descriptor order.
          bits0 = bits0 or (1 shl 8)
        }

        9 -> {
          deVideo = composite.decodeNullableSerializableElement(
            descriptor = descriptor,
            index = 9,
            deserializer = (LocaleConfigSerializer),
            previousValue = deVideo,
          )
          bits0 = bits0 or (1 shl 9)
        }

        10 -> {
          itVideo = composite.decodeNullableSerializableElement(
            descriptor = descriptor,
            index = 10,
            deserializer = (LocaleConfigSerializer),
            previousValue = itVideo,
          )
          bits0 = bits0 or (1 shl 10)
        }

        11 -> {
          noVideo = composite.decodeNullableSerializableElement(
            descriptor = descriptor,
            index = 11,
            deserializer = (LocaleConfigSerializer),
            previousValue = noVideo,
          )
          bits0 = bits0 or (1 shl 11)
        }

        12 -> {
          jaVideo = composite.decodeNullableSerializableElement(
            descriptor = descriptor,
            index = 12,
            deserializer = (LocaleConfigSerializer),
            previousValue = jaVideo,
          )
          bits0 = bits0 or (1 shl 12)
        }

        13 -> {
          koVideo = composite.decodeNullableSerializableElement(
            descriptor = descriptor,
            index = 13,
            deserializer = (LocaleConfigSerializer),
            previousValue = koVideo,
          )
          bits0 = bits0 or (1 shl 13)
        }

        14 -> {
          swVideo = composite.decodeNullableSerializableElement(
            descriptor = descriptor,
            index = 14,
            deserializer = (LocaleConfigSerializer),
            previousValue = swVideo,
          )
          bits0 = bits0 or (1 shl 14)
        }

        15 -> {
          urVideo = composite.decodeNullableSerializableElement(
            descriptor = descriptor,
            index = 15,
            deserializer = (LocaleConfigSerializer),
            previousValue = urVideo,
          )
          bits0 = bits0 or (1 shl 15)
        }

        16 -> {
          hiVideo = composite.decodeNullableSerializableElement(
            descriptor = descriptor,
            index = 16,
            deserializer = (LocaleConfigSerializer),
            previousValue = hiVideo,
          )
          bits0 = bits0 or (1 shl 16)
        }

        17 -> {
          zhVideo = composite.decodeNullableSerializableElement(
            descriptor = descriptor,
            index = 17,
            deserializer = (LocaleConfigSerializer),
            previousValue = zhVideo,
          )
          bits0 = bits0 or (1 shl 17)
        }

        18 -> {
          yueVideo = composite.decodeNullableSerializableElement(
            descriptor = descriptor,
            index = 18,
            deserializer = (LocaleConfigSerializer),
            previousValue = yueVideo,
          )
          bits0 = bits0 or (1 shl 18)
        }

        19 -> {
          fallbackVideo = composite.decodeNullableSerializableElement(
            descriptor = descriptor,
            index = 19,
            deserializer = (LocaleConfigSerializer),
            previousValue = fallbackVideo,
          )
          // Bit 19 has value 524288; input with only en and fallback leaves bits0 at 1 or 524288 =
          // 524289.
          bits0 = bits0 or (1 shl 19)
        }

        else -> throw UnknownFieldException(index)
      }
    }

    // Closing the structure lets the decoder check or consume the rest of the object before the
    // values are used.
    composite.endStructure(descriptor)

    // seen0 carries the mask so OnboardingVideoDataConfig can tell which of the twenty slots
    // appeared in the input; the arguments are named, so their order here does not matter.
    return OnboardingVideoDataConfig(
      seen0 = bits0,
      enVideo = enVideo,
      frVideo = frVideo,
      ukVideo = ukVideo,
      svVideo = svVideo,
      trVideo = trVideo,
      nlVideo = nlVideo,
      esVideo = esVideo,
      ptVideo = ptVideo,
      ruVideo = ruVideo,
      deVideo = deVideo,
      itVideo = itVideo,
      noVideo = noVideo,
      jaVideo = jaVideo,
      koVideo = koVideo,
      swVideo = swVideo,
      urVideo = urVideo,
      hiVideo = hiVideo,
      zhVideo = zhVideo,
      yueVideo = yueVideo,
      fallbackVideo = fallbackVideo,
    )
  }

  /**
   * Writes the twenty slots in index order, en first and fallback last, skipping any that are null
   * unless the format is set to encode defaults.
   */
  override fun serialize(encoder: Encoder, value: OnboardingVideoDataConfig) {
    val descriptor = descriptor

    val composite = encoder.beginStructure(descriptor)
    // shouldEncodeElementDefault lets a format such as Json with encodeDefaults force the slot
    // out; otherwise a null slot is omitted, and on decode its bit stays clear.
    if (composite.shouldEncodeElementDefault(descriptor, 0) || value.enVideo != null) {
      // When the slot is written only because defaults are requested and the value is null, the
      // format writes an explicit null, which decodes back with the bit set.
      composite.encodeNullableSerializableElement(descriptor, 0, (LocaleConfigSerializer), value.enVideo)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 1) || value.frVideo != null) {
      composite.encodeNullableSerializableElement(descriptor, 1, (LocaleConfigSerializer), value.frVideo)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 2) || value.ukVideo != null) {
      composite.encodeNullableSerializableElement(descriptor, 2, (LocaleConfigSerializer), value.ukVideo)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 3) || value.svVideo != null) {
      composite.encodeNullableSerializableElement(descriptor, 3, (LocaleConfigSerializer), value.svVideo)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 4) || value.trVideo != null) {
      composite.encodeNullableSerializableElement(descriptor, 4, (LocaleConfigSerializer), value.trVideo)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 5) || value.nlVideo != null) {
      composite.encodeNullableSerializableElement(descriptor, 5, (LocaleConfigSerializer), value.nlVideo)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 6) || value.esVideo != null) {
      composite.encodeNullableSerializableElement(descriptor, 6, (LocaleConfigSerializer), value.esVideo)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 7) || value.ptVideo != null) {
      composite.encodeNullableSerializableElement(descriptor, 7, (LocaleConfigSerializer), value.ptVideo)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 8) || value.ruVideo != null) {
      composite.encodeNullableSerializableElement(descriptor, 8, (LocaleConfigSerializer), value.ruVideo)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 9) || value.deVideo != null) {
      composite.encodeNullableSerializableElement(descriptor, 9, (LocaleConfigSerializer), value.deVideo)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 10) || value.itVideo != null) {
      composite.encodeNullableSerializableElement(descriptor, 10, (LocaleConfigSerializer), value.itVideo)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 11) || value.noVideo != null) {
      composite.encodeNullableSerializableElement(descriptor, 11, (LocaleConfigSerializer), value.noVideo)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 12) || value.jaVideo != null) {
      composite.encodeNullableSerializableElement(descriptor, 12, (LocaleConfigSerializer), value.jaVideo)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 13) || value.koVideo != null) {
      composite.encodeNullableSerializableElement(descriptor, 13, (LocaleConfigSerializer), value.koVideo)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 14) || value.swVideo != null) {
      composite.encodeNullableSerializableElement(descriptor, 14, (LocaleConfigSerializer), value.swVideo)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 15) || value.urVideo != null) {
      composite.encodeNullableSerializableElement(descriptor, 15, (LocaleConfigSerializer), value.urVideo)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 16) || value.hiVideo != null) {
      composite.encodeNullableSerializableElement(descriptor, 16, (LocaleConfigSerializer), value.hiVideo)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 17) || value.zhVideo != null) {
      composite.encodeNullableSerializableElement(descriptor, 17, (LocaleConfigSerializer), value.zhVideo)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 18) || value.yueVideo != null) {
      composite.encodeNullableSerializableElement(descriptor, 18, (LocaleConfigSerializer), value.yueVideo)
    }
    // The fallback slot follows the same null-skip rule, so a config without it round-trips with
    // fallback absent.
    if (composite.shouldEncodeElementDefault(descriptor, 19) || value.fallbackVideo != null) {
      composite.encodeNullableSerializableElement(descriptor, 19, (LocaleConfigSerializer), value.fallbackVideo)
    }
    // endStructure closes the object after all twenty checks, so it must come after every element
    // is written.
    composite.endStructure(descriptor)
  }
}
