/*
 * Encodes and decodes Subscription as a structure of 14 nullable elements. Their indices are fixed
 * by the addElement order in init and tie together the decode branches, the seenFields bits, the
 * constructor's required mask and the childSerializers array. Decoding takes elements in whatever
 * order the decoder reports, records each one in a bitmask, and passes values and mask to
 * Subscription's constructor, which checks required elements and derives the end-date value.
 * Encoding always writes elements 1 to 12, writes id unless it is null and defaults are not
 * forced, and writes element 13 only when it cannot be derived again from the end date.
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
 * As a singleton, it builds descriptor once in init and shares it across every call.
 */
object SubscriptionSerializer : GeneratedSerializer<Subscription> {
   /**
    * Assigned only in init. Its element names are the keys in the encoded form. Its optional flags
    * mark elements 0 and 13, the two bits outside Subscription's required mask 8190.
    */
   override val descriptor: SerialDescriptor

   @Suppress("UNCHECKED_CAST")
   override fun childSerializers(): Array<KSerializer<*>> {
      // Returns one nullable serializer per element in index order, taking entry 1 from
      // Subscription.childSerializers and building the rest directly. The descriptor built in init
      // with this object uses the list by position, so the order must follow the addElement calls.
      val serializers: Array<KSerializer<*>?> = Subscription.childSerializers
      val stringSerializer = String.serializer()
      val intSerializer = Int.serializer()
      return arrayOf(
         (stringSerializer).nullable,
         (serializers[1] as KSerializer<OngoingSubscription>).nullable,
         (ParseDate.serializer()).nullable,
         (stringSerializer).nullable,
         (intSerializer).nullable,
         (stringSerializer).nullable,
         (intSerializer).nullable,
         (stringSerializer).nullable,
         (Boolean.serializer()).nullable,
         (intSerializer).nullable,
         (stringSerializer).nullable,
         (stringSerializer).nullable,
         (stringSerializer).nullable,
         (Long.serializer()).nullable
      )
   }

   @Suppress("UNCHECKED_CAST")
   override fun deserialize(decoder: Decoder): Subscription {
      val desc: SerialDescriptor = descriptor
      // beginStructure is paired with endStructure after the loop, and Subscription's
      // required-element check runs only once both have completed.
      val input: CompositeDecoder = decoder.beginStructure(desc)
      val serializers: Array<KSerializer<*>?> = Subscription.childSerializers
      var profiled: Boolean? = null
      var subscriptionId: String? = null
      var subscriptionFrom: String? = null
      var remainingCredit: Int? = null
      var updatedAt: String? = null
      var ongoingSubscriptionEndDateValue: Long? = null
      var ongoingSubscriptionEndDate: ParseDate? = null
      var ongoingSubscriptionSubtype: String? = null
      var consumedCredit: Int? = null
      var createdAt: String? = null
      var extraCredit: Int? = null
      var objectId: String? = null
      var id: String? = null
      var ongoingSubscription: OngoingSubscription? = null
      // Bit n is set once element n has been read
      var seenFields: Int = 0

      var reading: Boolean = true
      do {
         // The decoder chooses the order, so elements may arrive in any sequence. A repeated
         // element is decoded again with the earlier value passed in, replaces it, and leaves its
         // bit set.
         val index: Int = input.decodeElementIndex(desc)
         when (index) {
            -1 -> reading = false
            0 -> {
               // An explicit null still sets bit 0. An explicit null id and an absent one
               // therefore differ only in the mask, and both end as null.
               id = input.decodeNullableSerializableElement(
                  desc,
                  0,
                  String.serializer(),
                  id
               )
               seenFields = seenFields or 1
            }

            1 -> {
               // Uses entry 1 of the shared childSerializers array, the same serializer that
               // childSerializers() and serialize use for this element.
               ongoingSubscription = input.decodeNullableSerializableElement(
                  desc,
                  1,
                  serializers[1] as KSerializer<OngoingSubscription>,
                  ongoingSubscription
               )
               seenFields = seenFields or 2
            }

            2 -> {
               // The end date read here is what the constructor parses when element 13 is absent.
               ongoingSubscriptionEndDate = input.decodeNullableSerializableElement(
                  desc,
                  2,
                  ParseDate.serializer(),
                  ongoingSubscriptionEndDate
               )
               seenFields = seenFields or 4
            }

            3 -> {
               ongoingSubscriptionSubtype = input.decodeNullableSerializableElement(
                  desc,
                  3,
                  String.serializer(),
                  ongoingSubscriptionSubtype
               )
               seenFields = seenFields or 8
            }

            4 -> {
               consumedCredit = input.decodeNullableSerializableElement(
                  desc,
                  4,
                  Int.serializer(),
                  consumedCredit
               )
               seenFields = seenFields or 16
            }

            5 -> {
               createdAt = input.decodeNullableSerializableElement(
                  desc,
                  5,
                  String.serializer(),
                  createdAt
               )
               seenFields = seenFields or 32
            }

            6 -> {
               extraCredit = input.decodeNullableSerializableElement(
                  desc,
                  6,
                  Int.serializer(),
                  extraCredit
               )
               seenFields = seenFields or 64
            }

            7 -> {
               objectId = input.decodeNullableSerializableElement(
                  desc,
                  7,
                  String.serializer(),
                  objectId
               )
               seenFields = seenFields or 128
            }

            8 -> {
               profiled = input.decodeNullableSerializableElement(
                  desc,
                  8,
                  Boolean.serializer(),
                  profiled
               )
               seenFields = seenFields or 256
            }

            9 -> {
               remainingCredit = input.decodeNullableSerializableElement(
                  desc,
                  9,
                  Int.serializer(),
                  remainingCredit
               )
               seenFields = seenFields or 512
            }

            10 -> {
               subscriptionFrom = input.decodeNullableSerializableElement(
                  desc,
                  10,
                  String.serializer(),
                  subscriptionFrom
               )
               seenFields = seenFields or 1024
            }

            11 -> {
               subscriptionId = input.decodeNullableSerializableElement(
                  desc,
                  11,
                  String.serializer(),
                  subscriptionId
               )
               seenFields = seenFields or 2048
            }

            12 -> {
               updatedAt = input.decodeNullableSerializableElement(
                  desc,
                  12,
                  String.serializer(),
                  updatedAt
               )
               seenFields = seenFields or 4096
            }

            13 -> {
               // Reading this element, even as null, sets bit 13 and stops the constructor from
               // deriving a value. For example, an end date iso "1970-01-01T00:00:01Z" with this
               // element null keeps null instead of 1000.
               ongoingSubscriptionEndDateValue = input.decodeNullableSerializableElement(
                  desc,
                  13,
                  Long.serializer(),
                  ongoingSubscriptionEndDateValue
               )
               seenFields = seenFields or 8192
            }

            else -> throw UnknownFieldException(index)
         }
      } while (reading)
      // An index outside 0 to 13 has already thrown UnknownFieldException inside the loop. After
      // endStructure, the constructor throws MissingFieldException if any of elements 1 to 12
      // never appeared, for example when the input holds only id.
      input.endStructure(desc)
      // After the mask, the arguments follow descriptor indices 0 to 13. Swapping two of the same
      // type, such as createdAt and objectId, would still compile but assign the wrong values.
      return Subscription(
         seenFields,
         id,
         ongoingSubscription,
         ongoingSubscriptionEndDate,
         ongoingSubscriptionSubtype,
         consumedCredit,
         createdAt,
         extraCredit,
         objectId,
         profiled,
         remainingCredit,
         subscriptionFrom,
         subscriptionId,
         updatedAt,
         ongoingSubscriptionEndDateValue
      )
   }

   /**
    * Writes elements in index order between beginStructure and endStructure. Elements 1 to 12 are
    * written every time, nulls included, so decoding this output sets bits 1 to 12 and passes the
    * 8190 check.
    */
   @Suppress("UNCHECKED_CAST")
   override fun serialize(encoder: Encoder, value: Subscription) {
      val desc: SerialDescriptor = descriptor
      val output: CompositeEncoder = encoder.beginStructure(desc)
      // id is skipped only when it is null and output.shouldEncodeElementDefault(desc, 0) is false; decoding then leaves bit 0
      // unset, and the constructor turns that into a null id again.
      if (output.shouldEncodeElementDefault(desc, 0) || value.id != null) {
         output.encodeNullableSerializableElement(desc, 0, String.serializer(), value.id)
      }
      // Uses entry 1 of Subscription.childSerializers, matching deserialize and
      // childSerializers().
      output.encodeNullableSerializableElement(desc, 1, Subscription.childSerializers[1] as KSerializer<OngoingSubscription>, value.ongoingSubscription)
      output.encodeNullableSerializableElement(
         desc,
         2,
         ParseDate.serializer(),
         value.ongoingSubscriptionEndDate
      )
      output.encodeNullableSerializableElement(desc, 3, String.serializer(), value.ongoingSubscriptionSubtype)
      output.encodeNullableSerializableElement(desc, 4, Int.serializer(), value.consumedCredit)
      output.encodeNullableSerializableElement(desc, 5, String.serializer(), value.createdAt)
      output.encodeNullableSerializableElement(desc, 6, Int.serializer(), value.extraCredit)
      output.encodeNullableSerializableElement(desc, 7, String.serializer(), value.objectId)
      output.encodeNullableSerializableElement(desc, 8, Boolean.serializer(), value.profiled)
      output.encodeNullableSerializableElement(desc, 9, Int.serializer(), value.remainingCredit)
      output.encodeNullableSerializableElement(desc, 10, String.serializer(), value.subscriptionFrom)
      output.encodeNullableSerializableElement(desc, 11, String.serializer(), value.subscriptionId)
      output.encodeNullableSerializableElement(desc, 12, String.serializer(), value.updatedAt)
      // Unless defaults are forced, element 13 counts as having a default computed from the end
      // date, the same way the constructor derives it.
      if (!output.shouldEncodeElementDefault(desc, 13)) {
         // Only written when it differs from the value derived from the end date
         val endDate: ParseDate? = value.ongoingSubscriptionEndDate
         var derivedValue: Long? = null
         if (endDate != null) {
            val text: String? = endDate.iso
            if (text != null) {
               // Parses the same iso text as the constructor, so text that Instant.parse rejects
               // throws DateTimeParseException during encoding too.
               derivedValue = Instant.parse(text).toEpochMilli()
            }
         }
         // For example, with end date iso "1970-01-01T00:00:01Z" and value 1000, the element is
         // skipped and decoding derives 1000 again. With value null, the mismatch writes an
         // explicit null, which sets bit 13 so decoding keeps the null.
         if (value.ongoingSubscriptionEndDateValue != derivedValue) {
            output.encodeNullableSerializableElement(desc, 13, Long.serializer(), value.ongoingSubscriptionEndDateValue)
         }
      } else {
         // When output.shouldEncodeElementDefault(desc, 13) is true, element 13 is always written, as id is.
         output.encodeNullableSerializableElement(desc, 13, Long.serializer(), value.ongoingSubscriptionEndDateValue)
      }
      output.endStructure(desc)
   }

   /**
    * Subscription has no type parameters, so the shared empty array is returned.
    */
   override fun typeParametersSerializers(): Array<KSerializer<*>> {
      return EMPTY_SERIALIZER_ARRAY
   }

   init {
      // The element count 14 must equal the number of addElement calls below.
      val serialDescriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
         "me.ava.android.data.rest.Subscription",
         this,
         14
      )
      // The order of addElement calls assigns indices 0 to 13. The second argument marks an
      // element optional; it is true only here and for ongoingSubscriptionEndDateValue, the two
      // bits the constructor does not require.
      serialDescriptor.addElement("id", true)
      serialDescriptor.addElement("ongoingSubscription", false)
      serialDescriptor.addElement("ongoingSubscriptionEndDate", false)
      serialDescriptor.addElement("ongoingSubscriptionSubtype", false)
      serialDescriptor.addElement("consumedCredit", false)
      serialDescriptor.addElement("createdAt", false)
      serialDescriptor.addElement("extraCredit", false)
      serialDescriptor.addElement("objectId", false)
      serialDescriptor.addElement("profiled", false)
      serialDescriptor.addElement("remainingCredit", false)
      serialDescriptor.addElement("subscriptionFrom", false)
      serialDescriptor.addElement("subscriptionId", false)
      serialDescriptor.addElement("updatedAt", false)
      serialDescriptor.addElement("ongoingSubscriptionEndDateValue", true)
      // Assigned after every element is added, so the descriptor is complete before any use.
      descriptor = serialDescriptor as SerialDescriptor
   }
}
