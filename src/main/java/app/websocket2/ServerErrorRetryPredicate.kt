package app.websocket2

import http.response.HttpResponse
import requests.RetryCause
import retry.RetryScope

class ServerErrorRetryPredicate(
    @JvmField
    val classId: Int
) : Function3<RetryScope, RetryCause, HttpResponse, Any> {

    // Kind 0 always retries; any other kind retries only on 5xx responses.
    override fun invoke(bodyState: RetryScope, httpRequest: RetryCause, httpResponse: HttpResponse): Any {
        return when (classId) {
            0 -> true
            else -> {
                val statusCode = httpResponse.status.value
                // The range is 500 through 599 inclusive. For example, 503 retries, while 404 and
                // 600 do not.
                500 <= statusCode && statusCode < 600
            }
        }
    }
}
