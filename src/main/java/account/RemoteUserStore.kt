package account

import app.language.Page
import app.prefs.SettingsRepository
import app.serialization2.Transcript
import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException

/**
 * RemoteUserStore — Remote data source for the transcripts the user saved.
 *
 * @param httpClient Configured Ktor client.
 * @param backendSource Gives the backend URL every call goes to.
 */
class RemoteUserStore(
    val httpClient: HttpClient,
    val backendSource: SettingsRepository,
    val sessionDeps: AuthSource,
    val auth: FirebaseAuth,
) {

    /**
     * /api/v1/users/me/transcripts: up to [page] transcripts, newest first, older than the one
     * named by [cursor] (from the start when it is empty).
     */
    suspend fun fetchTranscripts(avaId: String, cursor: String, page: Int): Result<Page> {
        val accessToken = sessionDeps.getToken().getOrElse { return Result.failure(it) }
        return try {
            val response = httpClient.get("${backendSource.getBackendUrl()}/api/v1/users/me/transcripts") {
                headers { append(HttpHeaders.Authorization, "Bearer $accessToken") }
                headers(TurnCredentialsHeaders(this, avaId, this@RemoteUserStore, page, cursor))
            }
            val items = response.body<List<Transcript>>()
            // A full page means there may be more; the next page starts after its last transcript.
            Result.success(Page(cursor, items.lastOrNull()?.roomId, items.size == page, items))
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    /**
     * /api/v1/users/me/transcripts/{id} with bearer token.
     */
    suspend fun fetchTranscript(avaId: String, id: String): Result<Transcript> {
        val accessToken = sessionDeps.getToken().getOrElse { return Result.failure(it) }
        return try {
            val response = httpClient.get("${backendSource.getBackendUrl()}/api/v1/users/me/transcripts/$id") {
                headers { append(HttpHeaders.Authorization, "Bearer $accessToken") }
                parameter("avaId", avaId)
                parameter("firebaseAuthID", auth.uid)
            }
            // An error answer (no such transcript) is a failure, not a transcript.
            if (!response.status.isSuccess()) throw RuntimeException(response.status.toString())
            Result.success(response.body<Transcript>())
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }
}
