/*
 * Encodes and decodes TurnCredential as a three-element structure with urls, username and
 * credential at indices 0, 1 and 2. Decoding loops over the indices the decoder reports, records
 * each in a bitmask, and passes values and mask to TurnCredential's constructor, which requires
 * all three bits. Encoding writes all three elements every time, nulls included, so its own output
 * always meets that requirement. The urls serializer is shared by index through
 * TurnCredential.childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNUSED_IMPORT")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.rest

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException


object TurnCredentialSerializer : GeneratedSerializer<TurnCredential> {
   override val descriptor: SerialDescriptor

   @Suppress("UNCHECKED_CAST")
   override fun childSerializers(): Array<KSerializer<*>> {
      // Wraps entry 0 as nullable so the whole urls list may be null, in addition to its nullable
      // items. The array order must follow the descriptor indices.
      val urlsSerializer = (TurnCredential.childSerializers[0] as KSerializer<List<String?>>).nullable
      val stringSerializer = String.serializer()
      return arrayOf(urlsSerializer, (stringSerializer).nullable, (stringSerializer).nullable)
   }

   @Suppress("UNCHECKED_CAST")
   override fun deserialize(decoder: Decoder): TurnCredential {
      val desc: SerialDescriptor = descriptor
      val input: CompositeDecoder = decoder.beginStructure(desc)
      val serializers: Array<KSerializer<*>?> = TurnCredential.childSerializers
      var urls: List<String?>? = null
      var reading: Boolean = true
      // Bit n is set once element n has been read
      var seenFields: Int = 0
      var username: String? = null
      var credential: String? = null

      do {
         // -1 ends the loop, and any index above 2 throws UnknownFieldException. A repeated
         // element is decoded again and replaces the earlier value.
         val index: Int = input.decodeElementIndex(desc)
         when (index) {
            -1 -> reading = false
            0 -> {
               urls = input.decodeNullableSerializableElement(
                  desc,
                  0,
                  serializers[0] as KSerializer<List<String?>>,
                  urls
               )
               seenFields = seenFields or 1
            }

            1 -> {
               username = input.decodeNullableSerializableElement(desc, 1, String.serializer(), username)
               seenFields = seenFields or 2
            }

            2 -> {
               credential = input.decodeNullableSerializableElement(
                  desc,
                  2,
                  String.serializer(),
                  credential
               )
               seenFields = seenFields or 4
            }

            else -> throw UnknownFieldException(index)
         }
      } while (reading)
      input.endStructure(desc)
      // A missing element surfaces here as MissingFieldException from the constructor, after
      // endStructure has run.
      return TurnCredential(seenFields, urls, username, credential)
   }

   @Suppress("UNCHECKED_CAST")
   override fun serialize(encoder: Encoder, value: TurnCredential) {
      val desc: SerialDescriptor = descriptor
      val output: CompositeEncoder = encoder.beginStructure(desc)
      // Written unconditionally, null included, like the two elements after it, so decoding this
      // output sets every bit of mask 7.
      output.encodeNullableSerializableElement(desc, 0, TurnCredential.childSerializers[0] as KSerializer<List<String?>>, value.urls)
      output.encodeNullableSerializableElement(desc, 1, String.serializer(), value.username)
      output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.credential)
      output.endStructure(desc)
   }

   /**
    * TurnCredential has no type parameters, so the shared empty array is returned.
    */
   override fun typeParametersSerializers(): Array<KSerializer<*>> {
      return EMPTY_SERIALIZER_ARRAY
   }

   init {
      val serialDescriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
         "me.ava.android.data.rest.TurnCredential",
         this,
         3
      )
      // The order of these calls sets indices 0, 1 and 2, which must match the when branches and
      // the constructor's bits 1, 2 and 4. false marks each element as not optional.
      serialDescriptor.addElement("urls", false)
      serialDescriptor.addElement("username", false)
      serialDescriptor.addElement("credential", false)
      descriptor = serialDescriptor as SerialDescriptor
   }
}
