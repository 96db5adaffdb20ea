/*
 * Converts LocaleConfig to and from any kotlinx.serialization format as a two-element structure,
 * with timestamps at index 0 and url at index 1. Decoding records which elements arrived in a
 * bitmask and hands it to LocaleConfig's bitmask constructor, which fills absent ones with empty
 * defaults. Encoding skips elements that still hold those defaults. Timestamp entries go through
 * TimestampSerializer via the list serializer held in LocaleConfig.childSerializers.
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
 * @see LocaleConfig
 *
 * @see TimestampSerializer
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object LocaleConfigSerializer : GeneratedSerializer<LocaleConfig> {

  /**
   * Both elements are optional, so a structure with neither key decodes to an empty LocaleConfig;
   * the order of these calls fixes the indices used below.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("me.ava.android.data.config.OnboardingVideoDataConfig.LocaleConfig", this, 2).apply {
      addElement("timestamps", true)
      addElement("url", true)
    }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  /**
   * The url slot in LocaleConfig.childSerializers is null, so it is filled here with the String
   * serializer; index 0 must stay non-null or the !! throws.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val childSerializersFun = LocaleConfig.childSerializers

    return arrayOf(
      childSerializersFun[0]!!,
      String.serializer(),
    )
  }

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): LocaleConfig {
    val descriptor = descriptor

    val childSerializersFun = LocaleConfig.childSerializers

    val composite = decoder.beginStructure(descriptor)
    var bits0 = 0
    var timestamps: List<Timestamp2>? = null
    var url: String? = null

    loop@while (true) {
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          timestamps = composite.decodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            deserializer = childSerializersFun[0] as KSerializer<List<Timestamp2>>,
            previousValue = timestamps,
          )
          // Set bits tell LocaleConfig which fields to take in place of defaults; for example,
          // input with only a url key gives bits0 = 2, so timestamps becomes an empty list.
          bits0 = bits0 or (1 shl 0)
        }

        1 -> {
          url = composite.decodeStringElement(descriptor, 1)
          bits0 = bits0 or (1 shl 1)
        }

        else -> throw UnknownFieldException(index)
      }
    }

    composite.endStructure(descriptor)

    return LocaleConfig(seen0 = bits0, timestamps = timestamps, url = url)
  }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, value: LocaleConfig) {
    val descriptor = descriptor

    val childSerializersFun = LocaleConfig.childSerializers

    val composite = encoder.beginStructure(descriptor)
    // Empty lists and empty urls are left out unless the format asks for defaults, and decoding
    // restores them from the cleared bits.
    if (composite.shouldEncodeElementDefault(descriptor, 0) || value.timestamps != emptyList<Timestamp2>()) {
      composite.encodeSerializableElement(descriptor, 0, childSerializersFun[0] as KSerializer<List<Timestamp2>>, value.timestamps)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 1) || value.url != "") {
      composite.encodeStringElement(descriptor, 1, value.url)
    }
    composite.endStructure(descriptor)
  }
}
