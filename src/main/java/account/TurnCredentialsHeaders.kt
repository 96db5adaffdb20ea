package account

import app.action.Action1
import app.util.AppUtils
import http.request.HeadersBuilder
import http.request.RequestBuilder

/** Adds the paging parameters to the request while its headers are being built. */
class TurnCredentialsHeaders(
    private val requestBuilder: RequestBuilder,
    private val accountId: String,
    private val authentication: RemoteUserStore,
    private val limit: Int,
    private val next: String,
) : Action1<HeadersBuilder> {

    /**
     * Attributes go onto the captured requestBuilder, not onto the headers argument.
     */
    override fun invoke(headers: HeadersBuilder) {
        val builder = requestBuilder
        AppUtils.setOptionalAttribute(builder, "avaId", accountId)
        AppUtils.setOptionalAttribute(builder, "firebaseAuthID", authentication.auth.uid())
        AppUtils.setOptionalAttribute(builder, "limit", limit)
        // An empty next leaves out the "before" attribute entirely.
        if (next.isNotEmpty()) AppUtils.setOptionalAttribute(builder, "before", next)
    }
}
