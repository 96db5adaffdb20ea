/*
 * Holds one entry of urls, username and credential, built through TurnCredentialSerializer. Its
 * only constructor checks the decoder's bitmask, so all three elements must have been present,
 * though each may be null. equals, hashCode and toString cover all three fields, with urls
 * compared as a list element by element.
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


@Serializable(with = TurnCredentialSerializer::class)
class TurnCredential {
   /**
    * All three are nullable, and urls may also hold null entries, matching the nullable String
    * item serializer in childSerializers.
    */
   val credential: String?

   val urls: List<String?>?

   val username: String?

   constructor(seenFields: Int, urls: List<String?>?, username: String?, credential: String?) {
      // All three elements are required
      if ((seenFields and 7) != 7) {
         // Mask 7 covers bits 0 to 2. For example, seenFields 3 (credential absent) throws
         // MissingFieldException before any assignment.
         throwMissingFieldException(seenFields, 7, TurnCredentialSerializer.descriptor)
      }
      this.urls = urls
      this.username = username
      this.credential = credential
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is TurnCredential) {
         return false
      } else {
         if (this.urls != (other as TurnCredential).urls) {
            return false
         } else if (this.username != (other as TurnCredential).username) {
            return false
         } else {
            return this.credential == (other as TurnCredential).credential
         }
      }
   }

   /**
    * Folds urls, username and credential with a multiply-by-31 step, using 0 for null. With only
    * credential set, the result is credential.hashCode().
    */
   override fun hashCode(): Int {
      var fieldHash: Int
      if (this.urls != null) {
         fieldHash = this.urls.hashCode()
      } else {
         fieldHash = 0
      }
      var result: Int = fieldHash * 31
      if (this.username != null) {
         fieldHash = this.username.hashCode()
      } else {
         fieldHash = 0
      }
      result = (result + fieldHash) * 31
      if (this.credential != null) {
         fieldHash = this.credential.hashCode()
      } else {
         fieldHash = 0
      }
      return result + fieldHash
   }

   override fun toString(): String {
      return "TurnCredential(urls=" + this.urls + ", username=" + this.username + ", credential=" + this.credential + ")"
   }

   companion object {
      /**
       * Entry 0 is the list serializer for urls and decodes to an ArrayList of nullable strings.
       * Entries 1 and 2 are null because TurnCredentialSerializer uses String.serializer() for
       * them directly.
       */
      @JvmField
      val childSerializers: Array<KSerializer<*>?> = arrayOf(ArrayListSerializer((String.serializer()).nullable), null, null)
   }
}
