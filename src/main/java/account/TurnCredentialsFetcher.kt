package account

import app.api.ApiClient
import app.config.ClientConfig
import app.rest.TurnCredentials
import http.method.HttpMethods
import http.request.RequestBuilder
import http.request.headers
import http.request.url
import http.response.HttpCallExecutor

/** Fetches TURN server credentials from the backend. */
class TurnCredentialsFetcher(
    private val client: ApiClient,
    config: ClientConfig
) {

    /** Fetches TURN credentials for the given secret; errors are printed and returned as a failure. */
    suspend fun fetchTurnCredentials(secret: String): Result<List<String>> =
        try {
            // The credential list is returned only on success; any Exception here, including a
            // failed decode of the response body, becomes a failure.
            val url = "https://functions.example/turnCredentials"
            val builder = RequestBuilder()
            builder.url(url)
            builder.headers(RequestConfigurer(secret, 2))
            builder.method = HttpMethods.POST

            val response = HttpCallExecutor(builder, client).execute()
            val data = response.call.receive<TurnCredentials>()
            // A missing turnCredentials field gives an empty list, so a success never holds null.
            Result.success(data.turnCredentials?.toList().orEmpty())
        } catch (e: Exception) {
            println("getTurnCredentials: ${e.message}")
            Result.failure(e)
        }
}
