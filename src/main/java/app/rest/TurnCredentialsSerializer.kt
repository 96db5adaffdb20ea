/*
 * Encodes and decodes TurnCredentials as a four-element structure of ok, turnCredentials,
 * custom_error_code and error, in that index order. Decoding collects elements in any order the
 * decoder reports and marks each in a bitmask. TurnCredentials' constructor then rejects input
 * missing any of the four, and list items go through TurnCredentialSerializer. Encoding writes all
 * four elements every time, nulls included, so its output always passes that check.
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


/**
 * As a singleton, it holds the descriptor built once in init.
 */
object TurnCredentialsSerializer : GeneratedSerializer<TurnCredentials> {
   override val descriptor: SerialDescriptor

   @Suppress("UNCHECKED_CAST")
   override fun childSerializers(): Array<KSerializer<*>> {
      // Positions follow element indices: entry 1 comes from TurnCredentials.childSerializers, and
      // entry 3 is Error.serializer().
      val serializers: Array<KSerializer<*>?> = TurnCredentials.childSerializers
      // The outer nullable lets the whole list be null, separately from null items inside it.
      return arrayOf(
         (Boolean.serializer()).nullable,
         (serializers[1] as KSerializer<List<TurnCredential?>>).nullable,
         (Int.serializer()).nullable,
         (Error.serializer()).nullable
      )
   }

   @Suppress("UNCHECKED_CAST")
   override fun deserialize(decoder: Decoder): TurnCredentials {
      val desc: SerialDescriptor = descriptor
      val input: CompositeDecoder = decoder.beginStructure(desc)
      val serializers: Array<KSerializer<*>?> = TurnCredentials.childSerializers
      // Bit n is set once element n has been read
      var seenFields: Int = 0
      var ok: Boolean? = null
      var turnCredentials: List<TurnCredential?>? = null
      var customErrorCode: Int? = null
      var error: Error? = null

      var reading: Boolean = true
      do {
         // Returns -1 when the structure is exhausted. Indices above 3 throw
         // UnknownFieldException.
         val index: Int = input.decodeElementIndex(desc)
         when (index) {
            -1 -> reading = false
            0 -> {
               ok = input.decodeNullableSerializableElement(desc, 0, Boolean.serializer(), ok)
               seenFields = seenFields or 1
            }

            1 -> {
               // Uses the same shared entry as childSerializers() and serialize, so changing the
               // item serializer affects decoding and encoding alike.
               turnCredentials = input.decodeNullableSerializableElement(
                  desc,
                  1,
                  serializers[1] as KSerializer<List<TurnCredential?>>,
                  turnCredentials
               )
               seenFields = seenFields or 2
            }

            2 -> {
               customErrorCode = input.decodeNullableSerializableElement(desc, 2, Int.serializer(), customErrorCode)
               seenFields = seenFields or 4
            }

            3 -> {
               error = input.decodeNullableSerializableElement(
                  desc,
                  3,
                  Error.serializer(),
                  error
               )
               seenFields = seenFields or 8
            }

            else -> throw UnknownFieldException(index)
         }
      } while (reading)
      input.endStructure(desc)
      // The constructor checks seenFields against 15 and throws MissingFieldException for any
      // absent element.
      return TurnCredentials(seenFields, ok, turnCredentials, customErrorCode, error)
   }

   @Suppress("UNCHECKED_CAST")
   override fun serialize(encoder: Encoder, value: TurnCredentials) {
      val desc: SerialDescriptor = descriptor
      val output: CompositeEncoder = encoder.beginStructure(desc)
      // No element is skipped and shouldEncodeElementDefault is never consulted, since none is
      // optional in the descriptor.
      output.encodeNullableSerializableElement(desc, 0, Boolean.serializer(), value.ok)
      output.encodeNullableSerializableElement(desc, 1, TurnCredentials.childSerializers[1] as KSerializer<List<TurnCredential?>>, value.turnCredentials)
      output.encodeNullableSerializableElement(desc, 2, Int.serializer(), value.customErrorCode)
      output.encodeNullableSerializableElement(desc, 3, Error.serializer(), value.error)
      output.endStructure(desc)
   }

   /**
    * TurnCredentials has no type parameters, so the shared empty array is returned.
    */
   override fun typeParametersSerializers(): Array<KSerializer<*>> {
      return EMPTY_SERIALIZER_ARRAY
   }

   init {
      val serialDescriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
         "me.ava.android.data.rest.TurnCredentials",
         this,
         4
      )
      // The order of these calls sets indices 0 to 3, which must match the when branches and the
      // constructor's bits 1, 2, 4 and 8. None is optional.
      serialDescriptor.addElement("ok", false)
      serialDescriptor.addElement("turnCredentials", false)
      // The key custom_error_code differs from the property name customErrorCode. Only input
      // carrying this key sets bit 2.
      serialDescriptor.addElement("custom_error_code", false)
      serialDescriptor.addElement("error", false)
      descriptor = serialDescriptor as SerialDescriptor
   }
}
