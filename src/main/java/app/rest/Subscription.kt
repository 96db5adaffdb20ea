/*
 * Holds one subscription record for SubscriptionSerializer to encode and decode. Its only
 * constructor takes a bitmask of which elements were read, so building an instance and validating
 * input happen in one step. The constructor requires elements 1 to 12, turns an absent id into
 * null, and fills ongoingSubscriptionEndDateValue from the end date's iso text when that element
 * was absent. equals, hashCode and toString cover the thirteen fields from id to updatedAt but not
 * ongoingSubscriptionEndDateValue. The companion's childSerializers array is shared with the
 * serializer and indexed by element position.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNUSED_IMPORT")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.rest

import java.time.Instant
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
 * Binding to SubscriptionSerializer means encoding and decoding follow that object's element
 * indices and the bit rules checked in the constructor below.
 */
@Serializable(with = SubscriptionSerializer::class)
class Subscription {
   /**
    * Every property is nullable and read-only. A required element may still hold null, because
    * presence is tracked by the bitmask and not by the value.
    */
   val consumedCredit: Int?

   val createdAt: String?

   val extraCredit: Int?

   val id: String?

   val objectId: String?

   val ongoingSubscription: OngoingSubscription?

   val ongoingSubscriptionEndDate: ParseDate?

   val ongoingSubscriptionEndDateValue: Long?

   val ongoingSubscriptionSubtype: String?

   val profiled: Boolean?

   val remainingCredit: Int?

   val subscriptionFrom: String?

   val subscriptionId: String?

   val updatedAt: String?

   constructor(
      seenFields: Int,
      id: String?,
      ongoingSubscription: OngoingSubscription?,
      ongoingSubscriptionEndDate: ParseDate?,
      ongoingSubscriptionSubtype: String?,
      consumedCredit: Int?,
      createdAt: String?,
      extraCredit: Int?,
      objectId: String?,
      profiled: Boolean?,
      remainingCredit: Int?,
      subscriptionFrom: String?,
      subscriptionId: String?,
      updatedAt: String?,
      ongoingSubscriptionEndDateValue: Long?
   ) {
      // Elements 1 to 12 are required
      if ((seenFields and 8190) != 8190) {
         // 8190 has bits 1 through 12 set. For example, seenFields 8191 passes, while 8189 (bit 1,
         // ongoingSubscription, unset) throws MissingFieldException before any field is assigned.
         throwMissingFieldException(seenFields, 8190, SubscriptionSerializer.descriptor)
      }
      // Bit 0 unset means the id element never appeared. Because id is optional, it becomes null
      // instead of failing the check.
      if ((seenFields and 1) == 0) {
         this.id = null
      } else {
         this.id = id
      }
      // Elements 1 to 12 are copied as given, since the check above guarantees each was read, even
      // if its value is null.
      this.ongoingSubscription = ongoingSubscription
      this.ongoingSubscriptionEndDate = ongoingSubscriptionEndDate
      this.ongoingSubscriptionSubtype = ongoingSubscriptionSubtype
      this.consumedCredit = consumedCredit
      this.createdAt = createdAt
      this.extraCredit = extraCredit
      this.objectId = objectId
      this.profiled = profiled
      this.remainingCredit = remainingCredit
      this.subscriptionFrom = subscriptionFrom
      this.subscriptionId = subscriptionId
      this.updatedAt = updatedAt
      if ((seenFields and 8192) == 0) {
         // Derived from the end date when absent from the input
         val endDate: ParseDate? = ongoingSubscriptionEndDate
         // Stays null when the end date or its iso text is null, so a missing date yields a null
         // value and not an error.
         var derivedValue: Long? = null
         if (endDate != null) {
            val text: String? = endDate.iso
            if (text != null) {
               // For example, iso "1970-01-01T00:00:01Z" gives 1000. Text that Instant.parse
               // rejects throws DateTimeParseException out of the constructor and fails the whole
               // decode.
               derivedValue = Instant.parse(text).toEpochMilli()
            }
         }
         this.ongoingSubscriptionEndDateValue = derivedValue
      } else {
         // A value that was read is kept as is, even when it is null or does not match the end
         // date. The serializer writes element 13 only in that mismatching case, so this branch
         // keeps it across a round trip.
         this.ongoingSubscriptionEndDateValue = ongoingSubscriptionEndDateValue
      }
   }

   /**
    * Compares the thirteen fields from id to updatedAt in order and stops at the first difference.
    * ongoingSubscriptionEndDateValue is not compared, so two instances that differ only there are
    * equal.
    */
   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is Subscription) {
         return false
      } else {
         if (this.id != (other as Subscription).id) {
            return false
         } else if (this.ongoingSubscription != (other as Subscription).ongoingSubscription) {
            return false
         } else if (this.ongoingSubscriptionEndDate != (other as Subscription).ongoingSubscriptionEndDate) {
            return false
         } else if (this.ongoingSubscriptionSubtype != (other as Subscription).ongoingSubscriptionSubtype) {
            return false
         } else if (this.consumedCredit != (other as Subscription).consumedCredit) {
            return false
         } else if (this.createdAt != (other as Subscription).createdAt) {
            return false
         } else if (this.extraCredit != (other as Subscription).extraCredit) {
            return false
         } else if (this.objectId != (other as Subscription).objectId) {
            return false
         } else if (this.profiled != (other as Subscription).profiled) {
            return false
         } else if (this.remainingCredit != (other as Subscription).remainingCredit) {
            return false
         } else if (this.subscriptionFrom != (other as Subscription).subscriptionFrom) {
            return false
         } else {
            return if (this.subscriptionId != (other as Subscription).subscriptionId) false else this.updatedAt == (other as Subscription).updatedAt
         }
      }
   }

   /**
    * Folds the same thirteen fields as equals with a multiply-by-31 step, using 0 for null. With
    * every field null the result is 0. With only id set it is id.hashCode() times 31 to the
    * twelfth power, wrapping on Int overflow.
    */
   override fun hashCode(): Int {
      val idHash: Int
      if (this.id != null) {
         idHash = this.id.hashCode()
      } else {
         idHash = 0
      }
      var result: Int = idHash * 31
      var fieldHash: Int
      if (this.ongoingSubscription != null) {
         fieldHash = this.ongoingSubscription.hashCode()
      } else {
         fieldHash = 0
      }
      result = (result + fieldHash) * 31
      if (this.ongoingSubscriptionEndDate != null) {
         fieldHash = this.ongoingSubscriptionEndDate.hashCode()
      } else {
         fieldHash = 0
      }
      result = (result + fieldHash) * 31
      if (this.ongoingSubscriptionSubtype != null) {
         fieldHash = this.ongoingSubscriptionSubtype.hashCode()
      } else {
         fieldHash = 0
      }
      result = (result + fieldHash) * 31
      if (this.consumedCredit != null) {
         fieldHash = this.consumedCredit.hashCode()
      } else {
         fieldHash = 0
      }
      result = (result + fieldHash) * 31
      if (this.createdAt != null) {
         fieldHash = this.createdAt.hashCode()
      } else {
         fieldHash = 0
      }
      result = (result + fieldHash) * 31
      if (this.extraCredit != null) {
         fieldHash = this.extraCredit.hashCode()
      } else {
         fieldHash = 0
      }
      result = (result + fieldHash) * 31
      if (this.objectId != null) {
         fieldHash = this.objectId.hashCode()
      } else {
         fieldHash = 0
      }
      result = (result + fieldHash) * 31
      if (this.profiled != null) {
         fieldHash = this.profiled.hashCode()
      } else {
         fieldHash = 0
      }
      result = (result + fieldHash) * 31
      if (this.remainingCredit != null) {
         fieldHash = this.remainingCredit.hashCode()
      } else {
         fieldHash = 0
      }
      result = (result + fieldHash) * 31
      if (this.subscriptionFrom != null) {
         fieldHash = this.subscriptionFrom.hashCode()
      } else {
         fieldHash = 0
      }
      result = (result + fieldHash) * 31
      if (this.subscriptionId != null) {
         fieldHash = this.subscriptionId.hashCode()
      } else {
         fieldHash = 0
      }
      result = (result + fieldHash) * 31
      if (this.updatedAt != null) {
         fieldHash = this.updatedAt.hashCode()
      } else {
         fieldHash = 0
      }
      return result + fieldHash
   }

   /**
    * Lists the same thirteen fields that equals compares, so ongoingSubscriptionEndDateValue never
    * appears in the text.
    */
   override fun toString(): String {
      return "Subscription(id=" + this.id + ", ongoingSubscription=" + this.ongoingSubscription +
         ", ongoingSubscriptionEndDate=" + this.ongoingSubscriptionEndDate + ", ongoingSubscriptionSubtype=" +
         this.ongoingSubscriptionSubtype + ", consumedCredit=" + this.consumedCredit + ", createdAt=" + this.createdAt + ", extraCredit=" + this.extraCredit +
         ", objectId=" + this.objectId + ", profiled=" + this.profiled + ", remainingCredit=" + this.remainingCredit + ", subscriptionFrom=" + this.subscriptionFrom +
         ", subscriptionId=" + this.subscriptionId + ", updatedAt=" + this.updatedAt + ")"
   }

   companion object {
      /**
       * Aligned by index with the descriptor's 14 elements, and only entry 1 (OngoingSubscription)
       * holds a serializer. For the null entries, SubscriptionSerializer names the String, Int,
       * Boolean, Long or ParseDate serializer directly. Entry 1 is read by index in
       * childSerializers(), deserialize and serialize, so moving it affects all three.
       */
      @JvmField
      val childSerializers: Array<KSerializer<*>?> = arrayOf(
         null,
         OngoingSubscription.serializer(),
         null,
         null,
         null,
         null,
         null,
         null,
         null,
         null,
         null,
         null,
         null,
         null
      )
   }
}
