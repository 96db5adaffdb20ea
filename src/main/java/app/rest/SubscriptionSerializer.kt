package app.rest

import Ic.w_2
import cd.g_2
import dd.b_2
import dd.c_2
import dd.d_2
import ed.C_2
import ed.J_2
import ed.O_2
import ed.b0_2
import ed.d0_2
import ed.q0_2
import app.model.serial.D_2
import app.model.serial.E_2

/**
 * Elements are indices 0 to 13 in the order they are registered in init; childSerializers,
 * deserialize and serialize must use the same index for each property.
 */
object SubscriptionSerializer : C_2<Subscription> {
   override val descriptor: g_2

   @Suppress("UNCHECKED_CAST")
   override fun childSerializers(): Array<ad.a_2<*>> {
      val serializers: Array<ad.a_2<*>?> = Subscription.childSerializers
      val stringSerializer = q0_2.a
      val intSerializer = J_2.a
      return arrayOf(
         g4.f_2.N(stringSerializer),
         g4.f_2.N(serializers[1] as ad.a_2<OngoingSubscription>),
         g4.f_2.N(E_2.a),
         g4.f_2.N(stringSerializer),
         g4.f_2.N(intSerializer),
         g4.f_2.N(stringSerializer),
         g4.f_2.N(intSerializer),
         g4.f_2.N(stringSerializer),
         g4.f_2.N(ed.g_2.a),
         g4.f_2.N(intSerializer),
         g4.f_2.N(stringSerializer),
         g4.f_2.N(stringSerializer),
         g4.f_2.N(stringSerializer),
         g4.f_2.N(O_2.a)
      )
   }

   @Suppress("UNCHECKED_CAST")
   override fun deserialize(decoder: c_2): Subscription {
      val desc: g_2 = descriptor
      val input: dd.a_2 = decoder.a(desc)
      val serializers: Array<ad.a_2<*>?> = Subscription.childSerializers
      var profiled: Boolean? = null
      var subscriptionId: String? = null
      var subscriptionFrom: String? = null
      var remainingCredit: Int? = null
      var updatedAt: String? = null
      var ongoingSubscriptionEndDateValue: Long? = null
      var ongoingSubscriptionEndDate: D_2? = null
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
      // Elements are dispatched by index, so their order in the input does not matter; -1 ends the
      // loop and any index outside 0 to 13 throws.
      do {
         val index: Int = input.r(desc)
         when (index) {
            -1 -> reading = false
            0 -> {
               id = input.w(
                  desc,
                  0,
                  q0_2.a,
                  id
               )
               seenFields = seenFields or 1
            }

            1 -> {
               ongoingSubscription = input.w(
                  desc,
                  1,
                  serializers[1] as ad.a_2<OngoingSubscription>,
                  ongoingSubscription
               )
               seenFields = seenFields or 2
            }

            2 -> {
               ongoingSubscriptionEndDate = input.w(
                  desc,
                  2,
                  E_2.a,
                  ongoingSubscriptionEndDate
               )
               seenFields = seenFields or 4
            }

            3 -> {
               ongoingSubscriptionSubtype = input.w(
                  desc,
                  3,
                  q0_2.a,
                  ongoingSubscriptionSubtype
               )
               seenFields = seenFields or 8
            }

            4 -> {
               consumedCredit = input.w(
                  desc,
                  4,
                  J_2.a,
                  consumedCredit
               )
               seenFields = seenFields or 16
            }

            5 -> {
               createdAt = input.w(
                  desc,
                  5,
                  q0_2.a,
                  createdAt
               )
               seenFields = seenFields or 32
            }

            6 -> {
               extraCredit = input.w(
                  desc,
                  6,
                  J_2.a,
                  extraCredit
               )
               seenFields = seenFields or 64
            }

            7 -> {
               objectId = input.w(
                  desc,
                  7,
                  q0_2.a,
                  objectId
               )
               seenFields = seenFields or 128
            }

            8 -> {
               profiled = input.w(
                  desc,
                  8,
                  ed.g_2.a,
                  profiled
               )
               seenFields = seenFields or 256
            }

            9 -> {
               remainingCredit = input.w(
                  desc,
                  9,
                  J_2.a,
                  remainingCredit
               )
               seenFields = seenFields or 512
            }

            10 -> {
               subscriptionFrom = input.w(
                  desc,
                  10,
                  q0_2.a,
                  subscriptionFrom
               )
               seenFields = seenFields or 1024
            }

            11 -> {
               subscriptionId = input.w(
                  desc,
                  11,
                  q0_2.a,
                  subscriptionId
               )
               seenFields = seenFields or 2048
            }

            12 -> {
               updatedAt = input.w(
                  desc,
                  12,
                  q0_2.a,
                  updatedAt
               )
               seenFields = seenFields or 4096
            }

            13 -> {
               ongoingSubscriptionEndDateValue = input.w(
                  desc,
                  13,
                  O_2.a,
                  ongoingSubscriptionEndDateValue
               )
               seenFields = seenFields or 8192
            }

            else -> throw ad.m(index)
         }
      } while (reading)
      input.c(desc)
      // Presence checks and the derivation of element 13 happen in the constructor, so seenFields
      // has to carry every bit set above.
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

   @Suppress("UNCHECKED_CAST")
   override fun serialize(encoder: d_2, value: Subscription) {
      val desc: g_2 = descriptor
      val output: b_2 = encoder.a(desc)
      // id is skipped only when it is null and output.l(desc) is false; decoding then leaves bit 0
      // unset, and the constructor turns that into a null id again.
      if (output.l(desc) || value.id != null) {
         output.d(desc, 0, q0_2.a, value.id)
      }
      // Elements 1 to 12 are written even when null, because the constructor rejects input that
      // lacks any of them.
      output.d(desc, 1, Subscription.childSerializers[1] as ad.a_2<OngoingSubscription>, value.ongoingSubscription)
      output.d(
         desc,
         2,
         E_2.a,
         value.ongoingSubscriptionEndDate
      )
      output.d(desc, 3, q0_2.a, value.ongoingSubscriptionSubtype)
      output.d(desc, 4, J_2.a, value.consumedCredit)
      output.d(desc, 5, q0_2.a, value.createdAt)
      output.d(desc, 6, J_2.a, value.extraCredit)
      output.d(desc, 7, q0_2.a, value.objectId)
      output.d(desc, 8, ed.g_2.a, value.profiled)
      output.d(desc, 9, J_2.a, value.remainingCredit)
      output.d(desc, 10, q0_2.a, value.subscriptionFrom)
      output.d(desc, 11, q0_2.a, value.subscriptionId)
      output.d(desc, 12, q0_2.a, value.updatedAt)
      if (!output.l(desc)) {
         // Only written when it differs from the value derived from the end date
         val endDate: D_2? = value.ongoingSubscriptionEndDate
         // This must match the derivation in the Subscription constructor; if they differ, an
         // omitted element 13 would decode to a different value than the one stored.
         var derivedValue: Long? = null
         if (endDate != null) {
            val text: String? = endDate.a()
            if (text != null) {
               derivedValue = w_2.g0(text)
            }
         }
         // If the stored value equals the one recomputed from the end date, both null included,
         // element 13 is left out and decoding rebuilds the same value.
         if (value.ongoingSubscriptionEndDateValue != derivedValue) {
            output.d(desc, 13, O_2.a, value.ongoingSubscriptionEndDateValue)
         }
      } else {
         // When output.l(desc) is true, element 13 is always written, as id is.
         output.d(desc, 13, O_2.a, value.ongoingSubscriptionEndDateValue)
      }
      output.c(desc)
   }

   override fun typeParametersSerializers(): Array<ad.a_2<*>> {
      return b0_2.b
   }

   init {
      // The count 14 must equal the number of j calls below.
      val serialDescriptor: d0_2 = d0_2(
         "me.ava.android.data.rest.Subscription",
         this,
         14
      )
      // Only id and ongoingSubscriptionEndDateValue are registered with true, matching the two
      // elements the Subscription constructor lets be absent.
      serialDescriptor.j("id", true)
      serialDescriptor.j("ongoingSubscription", false)
      serialDescriptor.j("ongoingSubscriptionEndDate", false)
      serialDescriptor.j("ongoingSubscriptionSubtype", false)
      serialDescriptor.j("consumedCredit", false)
      serialDescriptor.j("createdAt", false)
      serialDescriptor.j("extraCredit", false)
      serialDescriptor.j("objectId", false)
      serialDescriptor.j("profiled", false)
      serialDescriptor.j("remainingCredit", false)
      serialDescriptor.j("subscriptionFrom", false)
      serialDescriptor.j("subscriptionId", false)
      serialDescriptor.j("updatedAt", false)
      serialDescriptor.j("ongoingSubscriptionEndDateValue", true)
      descriptor = serialDescriptor as g_2
   }
}
