/*
 * Holds an ok flag, a list of TurnCredential entries, a custom error code and an Error value,
 * built through TurnCredentialsSerializer. Its only constructor takes the decoder's bitmask and
 * requires all four elements to have been present, while any of them may be null. equals, hashCode
 * and toString cover all four fields, and the companion supplies the list serializer by element
 * index.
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


@Serializable(with = TurnCredentialsSerializer::class)
class TurnCredentials {
   /**
    * customErrorCode is encoded under the key custom_error_code, set in the serializer's
    * descriptor, and not under the property name.
    */
   val customErrorCode: Int?

   val error: Error?

   val ok: Boolean?

   val turnCredentials: List<TurnCredential?>?

   constructor(seenFields: Int, ok: Boolean?, turnCredentials: List<TurnCredential?>?, customErrorCode: Int?, error: Error?) {
      // All four elements are required
      if ((seenFields and 15) != 15) {
         // Mask 15 covers bits 0 to 3. For example, seenFields 7, where error never appeared,
         // throws MissingFieldException.
         throwMissingFieldException(seenFields, 15, TurnCredentialsSerializer.descriptor)
      }
      this.ok = ok
      this.turnCredentials = turnCredentials
      this.customErrorCode = customErrorCode
      this.error = error
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is TurnCredentials) {
         return false
      } else {
         if (this.ok != (other as TurnCredentials).ok) {
            return false
         } else if (this.turnCredentials != (other as TurnCredentials).turnCredentials) {
            return false
         } else if (this.customErrorCode != (other as TurnCredentials).customErrorCode) {
            return false
         } else {
            return this.error == (other as TurnCredentials).error
         }
      }
   }

   override fun hashCode(): Int {
      val okHash: Int
      if (this.ok != null) {
         okHash = this.ok.hashCode()
      } else {
         okHash = 0
      }
      var result: Int = okHash * 31
      var fieldHash: Int
      if (this.turnCredentials != null) {
         fieldHash = this.turnCredentials.hashCode()
      } else {
         fieldHash = 0
      }
      result = (result + fieldHash) * 31
      if (this.customErrorCode != null) {
         fieldHash = this.customErrorCode.hashCode()
      } else {
         fieldHash = 0
      }
      // The last step folds error in directly. With every field null the result is 0, and with
      // only error set it is error.hashCode().
      return (result + fieldHash) * 31 + if (this.error != null) this.error.hashCode() else 0
   }

   override fun toString(): String {
      return "TurnCredentials(ok=" + this.ok + ", turnCredentials=" + this.turnCredentials + ", customErrorCode=" + this.customErrorCode + ", error=" + this.error + ")"
   }

   companion object {
      /**
       * Entry 1 decodes the list to an ArrayList whose items may be null and are otherwise read by
       * TurnCredentialSerializer. The other entries are null because the serializer names the
       * Boolean, Int and Error serializers directly.
       */
      @JvmField
      val childSerializers: Array<KSerializer<*>?> = arrayOf(null, ArrayListSerializer((TurnCredentialSerializer).nullable), null, null)
   }
}
