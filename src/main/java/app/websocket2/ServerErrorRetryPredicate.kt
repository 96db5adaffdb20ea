/*
 * A Ktor retry predicate whose behaviour is picked by an integer kind fixed at construction.
 */
package app.websocket2

import io.ktor.client.statement.HttpResponse
import io.ktor.client.request.HttpRequest
import io.ktor.client.plugins.HttpRetryShouldRetryContext

class ServerErrorRetryPredicate(
    @JvmField
    val classId: Int
) : Function3<HttpRetryShouldRetryContext, HttpRequest, HttpResponse, Any> {

    // Kind 0 always retries; any other kind retries only on 5xx responses.
    override fun invoke(bodyState: HttpRetryShouldRetryContext, httpRequest: HttpRequest, httpResponse: HttpResponse): Any {
        return when (classId) {
            0 -> true
            else -> {
                val statusCode = httpResponse.status.value
                // The range is half-open. For example, 500 and 503 retry, while 499 and 600 do
                // not.
                500 <= statusCode && statusCode < 600
            }
        }
    }
}
