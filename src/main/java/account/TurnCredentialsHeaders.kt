/*
 * Serves as a headers-building callback that, when invoked, writes account, auth and paging query
 * parameters onto the request builder it was built with, leaving the supplied headers untouched.
 */
package account

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.HeadersBuilder

/** Adds the paging parameters to the request while its headers are being built. */
class TurnCredentialsHeaders(
    private val requestBuilder: HttpRequestBuilder,
    private val accountId: String,
    private val authentication: RemoteUserStore,
    private val limit: Int,
    private val next: String,
) : (HeadersBuilder) -> Unit {

    override fun invoke(headers: HeadersBuilder) {
        val builder = requestBuilder
        builder.parameter("avaId", accountId)
        builder.parameter("firebaseAuthID", authentication.auth.uid)
        builder.parameter("limit", limit)
        // An empty next value leaves out the before parameter, so only avaId, firebaseAuthID and
        // limit are sent.
        if (next.isNotEmpty()) builder.parameter("before", next)
    }
}
