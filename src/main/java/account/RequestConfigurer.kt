/*
 * Serves as a single-argument function object that Ktor's headers builder or a Compose semantics
 * block can call. The arity value chooses the branch. Values 0 to 7 append a Basic Authorization
 * header to a HeadersBuilder, and any other value writes the token as a content description with
 * the Image role.
 */
package account

import android.util.Base64
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

class RequestConfigurer(
    @JvmField val mobileToken: String,
    @JvmField val arity: Int
) : (Any?) -> Any {

    /**
     * Both branches return Unit. A receiver of the wrong type for the chosen branch throws
     * ClassCastException.
     */
    override fun invoke(receiver: Any?): Any {
        when (arity) {
            // Every arity from 0 to 7 sets the header; any other value treats the receiver as
            // SemanticsPropertyReceiver.
            0, 1, 2, 3, 4, 5, 6, 7 -> {
                // Adds a Basic authorization header for the mobile token
                val headers = receiver as HeadersBuilder
                // The pair is the user part "firebase-mobile" and the token, joined by a colon as
                // in Basic credentials. NO_WRAP keeps line breaks out of the Base64 output, so the
                // header value stays on one line.
                val credentials = "firebase-mobile:$mobileToken"
                val charset = Charsets.UTF_8
                val bytes = credentials.toByteArray(charset)
                val encoded = Base64.encode(bytes, Base64.NO_WRAP)
                val authorization = "Basic " + String(encoded, charset)
                headers.append(HttpHeaders.Authorization, authorization)
                return Unit
            }
            else -> {
                val semantics = receiver as SemanticsPropertyReceiver
                semantics.contentDescription = mobileToken
                semantics.role = Role.Image
                return Unit
            }
        }
    }

}
