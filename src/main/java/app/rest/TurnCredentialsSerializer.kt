package app.rest

import cd.g_2
import dd.b_2
import dd.c_2
import dd.d_2
import ed.C_2
import ed.J_2
import ed.b0_2
import ed.d0_2

object TurnCredentialsSerializer : C_2<TurnCredentials> {
   override val descriptor: g_2

   @Suppress("UNCHECKED_CAST")
   override fun childSerializers(): Array<ad.a_2<*>> {
      // Positions follow element indices: entry 1 comes from TurnCredentials.childSerializers, and
      // entry 3 is ErrorSerializer.
      val serializers: Array<ad.a_2<*>?> = TurnCredentials.childSerializers
      return arrayOf(
         g4.f_2.N(ed.g_2.a),
         g4.f_2.N(serializers[1] as ad.a_2<List<TurnCredential?>>),
         g4.f_2.N(J_2.a),
         g4.f_2.N(ErrorSerializer)
      )
   }

   @Suppress("UNCHECKED_CAST")
   override fun deserialize(decoder: c_2): TurnCredentials {
      val desc: g_2 = descriptor
      val input: dd.a_2 = decoder.a(desc)
      val serializers: Array<ad.a_2<*>?> = TurnCredentials.childSerializers
      // Bit n is set once element n has been read
      var seenFields: Int = 0
      var ok: Boolean? = null
      var turnCredentials: List<TurnCredential?>? = null
      var customErrorCode: Int? = null
      var error: Error? = null

      var reading: Boolean = true
      // Elements are dispatched by index, so their order in the input is free; -1 stops the loop
      // and any index above 3 throws.
      do {
         val index: Int = input.r(desc)
         when (index) {
            -1 -> reading = false
            0 -> {
               ok = input.w(desc, 0, ed.g_2.a, ok)
               seenFields = seenFields or 1
            }

            1 -> {
               turnCredentials = input.w(
                  desc,
                  1,
                  serializers[1] as ad.a_2<List<TurnCredential?>>,
                  turnCredentials
               )
               seenFields = seenFields or 2
            }

            2 -> {
               customErrorCode = input.w(desc, 2, J_2.a, customErrorCode)
               seenFields = seenFields or 4
            }

            3 -> {
               error = input.w(
                  desc,
                  3,
                  ErrorSerializer,
                  error
               )
               seenFields = seenFields or 8
            }

            else -> throw ad.m(index)
         }
      } while (reading)
      input.c(desc)
      // The constructor checks the bits and needs all four of them.
      return TurnCredentials(seenFields, ok, turnCredentials, customErrorCode, error)
   }

   @Suppress("UNCHECKED_CAST")
   override fun serialize(encoder: d_2, value: TurnCredentials) {
      val desc: g_2 = descriptor
      val output: b_2 = encoder.a(desc)
      // Every element is written even if null, because decoding rejects a missing one.
      output.d(desc, 0, ed.g_2.a, value.ok)
      output.d(desc, 1, TurnCredentials.childSerializers[1] as ad.a_2<List<TurnCredential?>>, value.turnCredentials)
      output.d(desc, 2, J_2.a, value.customErrorCode)
      output.d(desc, 3, ErrorSerializer, value.error)
      output.c(desc)
   }

   override fun typeParametersSerializers(): Array<ad.a_2<*>> {
      return b0_2.b
   }

   init {
      val serialDescriptor: d0_2 = d0_2(
         "me.ava.android.data.rest.TurnCredentials",
         this,
         4
      )
      serialDescriptor.j("ok", false)
      serialDescriptor.j("turnCredentials", false)
      // The input name custom_error_code differs from the property customErrorCode; only the
      // string here decides what is matched.
      serialDescriptor.j("custom_error_code", false)
      serialDescriptor.j("error", false)
      descriptor = serialDescriptor as g_2
   }
}
