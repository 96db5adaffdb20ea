package account

import android.util.Base64

class RequestConfigurer(
    @JvmField val mobileToken: String,
    @JvmField val arity: Int
) : (Any?) -> Any {

    override fun invoke(receiver: Any?): Any {
        when (arity) {
            // Every arity from 0 to 7 sets the header; any other value treats the receiver as
            // X0.v_2.
            0, 1, 2, 3, 4, 5, 6, 7 -> {
                // Adds a Basic authorization header for the mobile token
                val headers = receiver as Na.q_2
                val credentials = "firebase-mobile:$mobileToken"
                val charset = Charsets.UTF_8
                val bytes = credentials.toByteArray(charset)
                // NO_WRAP keeps line breaks out of the header value.
                val encoded = Base64.encode(bytes, Base64.NO_WRAP)
                val authorization = "Basic " + String(encoded, charset)
                Na.t_2.a
                headers.x0("Authorization", authorization)
                return Unit
            }
            else -> {
                // Any other receiver type throws ClassCastException here.
                val semantics = receiver as X0.v_2
                X0.t_2.e(semantics, mobileToken)
                X0.t_2.f(semantics, 5)
                return Unit
            }
        }
    }

}
