package account

import app.prefs.SettingsRepository
import app.rest.TurnCredential
import app.rest.TurnCredentials
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/** Fetches TURN server credentials from the backend (its URL is the backend URL setting). */
class TurnCredentialsFetcher(
    private val client: HttpClient,
    private val config: SettingsRepository
) {

    /** Fetches TURN credentials for the given secret; errors are printed and returned as a failure. */
    suspend fun fetchTurnCredentials(secret: String): Result<List<TurnCredential>> =
        try {
            // The credential list is returned only on success; any Exception here, including a
            // failed decode of the response body, becomes a failure.
            val url = config.getBackendUrl() + "/turnCredentials"
            val builder = HttpRequestBuilder()
            builder.url(url)
            builder.headers { RequestConfigurer(secret, 2)(this) }
            builder.method = HttpMethod.Post

            val response = HttpStatement(builder, client).execute()
            val data = response.call.body<TurnCredentials>()
            // A missing turnCredentials field gives an empty list, so a success never holds null.
            Result.success(data.turnCredentials?.filterNotNull().orEmpty())
        } catch (e: Exception) {
            println("getTurnCredentials: ${e.message}")
            Result.failure(e)
        }
}
