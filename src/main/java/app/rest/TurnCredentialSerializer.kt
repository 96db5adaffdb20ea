package app.rest

import cd.g_2
import dd.b_2
import dd.c_2
import dd.d_2
import ed.C_2
import ed.b0_2
import ed.d0_2
import ed.q0_2

object TurnCredentialSerializer : C_2<TurnCredential> {
   override val descriptor: g_2

   @Suppress("UNCHECKED_CAST")
   override fun childSerializers(): Array<ad.a_2<*>> {
      // Element 0 takes its serializer from TurnCredential.childSerializers[0], and elements 1 and
      // 2 share the string one.
      val urlsSerializer = g4.f_2.N(TurnCredential.childSerializers[0] as ad.a_2<List<String?>>)
      val stringSerializer = q0_2.a
      return arrayOf(urlsSerializer, g4.f_2.N(stringSerializer), g4.f_2.N(stringSerializer))
   }

   @Suppress("UNCHECKED_CAST")
   override fun deserialize(decoder: c_2): TurnCredential {
      val desc: g_2 = descriptor
      val input: dd.a_2 = decoder.a(desc)
      val serializers: Array<ad.a_2<*>?> = TurnCredential.childSerializers
      var urls: List<String?>? = null
      var reading: Boolean = true
      // Bit n is set once element n has been read
      var seenFields: Int = 0
      var username: String? = null
      var credential: String? = null

      // Elements are taken in whatever order the input gives; -1 ends the loop and any index above
      // 2 throws.
      do {
         val index: Int = input.r(desc)
         when (index) {
            -1 -> reading = false
            0 -> {
               urls = input.w(
                  desc,
                  0,
                  serializers[0] as ad.a_2<List<String?>>,
                  urls
               )
               seenFields = seenFields or 1
            }

            1 -> {
               username = input.w(desc, 1, q0_2.a, username)
               seenFields = seenFields or 2
            }

            2 -> {
               credential = input.w(
                  desc,
                  2,
                  q0_2.a,
                  credential
               )
               seenFields = seenFields or 4
            }

            else -> throw ad.m(index)
         }
      } while (reading)
      input.c(desc)
      // The constructor checks that all three bits of seenFields are set.
      return TurnCredential(seenFields, urls, username, credential)
   }

   @Suppress("UNCHECKED_CAST")
   override fun serialize(encoder: d_2, value: TurnCredential) {
      val desc: g_2 = descriptor
      val output: b_2 = encoder.a(desc)
      // All three elements are written even when null, because decoding requires each of them.
      output.d(desc, 0, TurnCredential.childSerializers[0] as ad.a_2<List<String?>>, value.urls)
      output.d(desc, 1, q0_2.a, value.username)
      output.d(desc, 2, q0_2.a, value.credential)
      output.c(desc)
   }

   override fun typeParametersSerializers(): Array<ad.a_2<*>> {
      return b0_2.b
   }

   init {
      // The count 3 must match the j calls below; every element is registered with false.
      val serialDescriptor: d0_2 = d0_2(
         "me.ava.android.data.rest.TurnCredential",
         this,
         3
      )
      serialDescriptor.j("urls", false)
      serialDescriptor.j("username", false)
      serialDescriptor.j("credential", false)
      descriptor = serialDescriptor as g_2
   }
}
