/*
 * Talks to the backend's user endpoints over HTTP and reads user documents from the Firestore
 * "users" collection. Each HTTP call reads the base URL from backendSource when it runs, sends the
 * access token as a bearer header and returns a Result. Failures become Result.failure, while
 * coroutine cancellation is rethrown. fetchMe gets the token and account on its own and retries;
 * the other calls take the token from the caller. The two Firestore reads turn a snapshot listener
 * into a suspending call and remove the listener when done or cancelled.
 */
package account

import app.location.UserLocation
import app.prefs.SettingsRepository
import app.prefs.UserPreferences
import app.rest.Me
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * UserRemoteSource — Remote data source for the "me" endpoint and Firestore.
 *
 * Handles both backend calls and direct Firestore reads.
 *
 * @param httpClient Configured Ktor client.
 * @param backendSource Gives the backend URL every call goes to.
 */
class UserRemoteSource(
    val httpClient: HttpClient,
    val appVersion: String,
    val backendSource: SettingsRepository,
    val sessionDeps: AuthSource,
    val preferences: UserPreferences,
) {

    // ═══════════════════════════════════════════════════════════════════════════
    // MAIN USER ENDPOINT
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * /api/v1.1/users/me with bearer token authentication.
     * Tries up to 3 times before giving up.
     */
    suspend fun fetchMe(): Result<Me> {
        // A missing token or account ends the call at once as a failure, before any request is
        // made.
        val accessToken = sessionDeps.getToken().getOrElse { return Result.failure(it) }
        val user = preferences.getAccount().getOrElse { return Result.failure(it) }
        val accountId = user.avaId
        // Three attempts run with no delay between them. Any non-cancellation error, whether from
        // the network or from decoding the body, uses up one attempt, and the base URL is read
        // again on each.
        repeat(3) {
            try {
                val baseUrl = backendSource.getBackendUrl()
                val response = httpClient.get("$baseUrl/api/v1.1/users/me") {
                    headers { append(HttpHeaders.Authorization, "Bearer $accessToken") }
                    parameter("avaId", accountId)
                    parameter("firebaseAuthUID", user.firebaseAuthUID)
                    parameter("channel", "android")
                    parameter("appVersion", appVersion)
                }
                // Returning here leaves repeat and the function on the first attempt whose body
                // decodes as Me.
                return Result.success(response.body<Me>())
            } catch (e: Throwable) {
                // Rethrowing keeps coroutine cancellation from being treated as a failed attempt
                // and retried.
                if (e is CancellationException) throw e
            }
        }
        // The errors caught in the attempts are dropped, so callers only see this generic message.
        return Result.failure(Exception("Failed after 3 attempts"))
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // ACCOUNT MANAGEMENT ENDPOINTS
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * /api/v1/users/me/delete with bearer token.
     */
    suspend fun deleteUser(accessToken: String, accountId: String, firebaseAuthUID: String): Result<Unit> {
        return try {
            val response = httpClient.post("${backendSource.getBackendUrl()}/api/v1/users/me/delete") {
                headers { append(HttpHeaders.Authorization, "Bearer $accessToken") }
                parameter("avaId", accountId)
                parameter("firebaseAuthUID", firebaseAuthUID)
                parameter("channel", "android")
                parameter("appVersion", appVersion)
            }
            // The decoded body is not used; the call counts as a success only when the body
            // decodes as Me.
            response.body<Me>()
            Result.success(Unit)
        } catch (e: Throwable) {
            // Same pattern as the other calls: cancellation propagates, and any other error is
            // returned as a failure.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    /**
     * /api/v1/users/me/getLocation with bearer token.
     */
    suspend fun getLocation(accessToken: String, accountId: String, firebaseAuthUID: String): Result<UserLocation> {
        return try {
            val response = httpClient.get("${backendSource.getBackendUrl()}/api/v1/users/me/getLocation") {
                headers { append(HttpHeaders.Authorization, "Bearer $accessToken") }
                parameter("avaId", accountId)
                parameter("firebaseAuthUID", firebaseAuthUID)
            }
            // Any error, including a body that does not decode as UserLocation, becomes a failure.
            Result.success(response.body<UserLocation>())
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    /**
     * /api/v1/users/me/saveTranscript with bearer token: stores whether the user's transcripts are saved.
     */
    suspend fun updateSaveTranscript(accessToken: String, saveTranscript: Boolean): Result<Unit> {
        return try {
            val response = httpClient.post("${backendSource.getBackendUrl()}/api/v1/users/me/saveTranscript") {
                headers { append(HttpHeaders.Authorization, "Bearer $accessToken") }
                parameter("saveTranscript", saveTranscript)
            }
            // A non-2xx status is turned into an exception so the catch below reports it as a
            // failure; the body is never read.
            if (!response.status.isSuccess()) throw RuntimeException()
            Result.success(Unit)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    /**
     * /enrollBetaFeature — Firebase Function for beta enrollment.
     */
    suspend fun enrollBetaFeature(accessToken: String, isBetaUser: Boolean): Result<Unit> {
        return try {
            val response = httpClient.put("${backendSource.getBackendUrl()}/enrollBetaFeature") {
                headers { append(HttpHeaders.Authorization, "Bearer $accessToken") }
                parameter("platform", "Android")
                // The platform goes as a query parameter and the flag goes in the request body.
                setBody(UpdateFeatureBody(isBetaUser))
            }
            if (!response.status.isSuccess()) throw RuntimeException()
            Result.success(Unit)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // FIRESTORE ACCESS
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * Fetch user Firestore document.
     * Uses suspendCancellableCoroutine to wrap Firestore callback.
     */
    suspend fun getFirestoreUser(partitionKey: String): Any? {
        // Resumes with the first snapshot passed to the listener (later changes to the document
        // tell the listener again). Firestore passes a null snapshot when it reports an error, so
        // callers may receive null.
        return suspendCancellableCoroutine { continuation ->
            var registration: ListenerRegistration? = null
            // registration stays null until addSnapshotListener returns, which is why both
            // removals use a safe call.
            registration = FirebaseFirestore
                .getInstance()
                .collection("users")
                .document(partitionKey)
                .addSnapshotListener(
                    MetadataChanges.EXCLUDE
                ) { documentSnapshot, _ ->
                    if (continuation.isActive) continuation.resume(documentSnapshot)
                    // Removed after the first event, so the listener reports once; the isActive
                    // check keeps a late or cancelled continuation from being resumed.
                    registration?.remove()
                }
            // Cancelling the caller's coroutine detaches the listener so Firestore stops
            // delivering updates.
            continuation.invokeOnCancellation { registration?.remove() }
        }
    }

    /**
     * The user's saveTranscript flag (flags.saveTranscript of the user document); false when
     * the document or the flag is missing.
     */
    suspend fun fetchSaveTranscript(partitionKey: String): Boolean =
        suspendCancellableCoroutine<Any?> { continuation ->
            var registration: ListenerRegistration? = null
            // Resuming the continuation is left to the handler; this method only checks afterwards
            // whether that happened.
            val handler = TranscriptFlagHandler(continuation, this)
            registration = FirebaseFirestore.getInstance()
                .collection("users")
                .document(partitionKey)
                .addSnapshotListener { snapshot, error ->
                    handler.onEvent(snapshot, error)
                    // While the continuation is still active the listener stays attached, so later
                    // snapshots keep going to the handler until it resumes.
                    if (!continuation.isActive) registration?.remove()
                }
            // Cancellation removes the listener even if the handler never resumed.
            continuation.invokeOnCancellation { registration?.remove() }
        } as Boolean
}
