/*
 * Fetches the backend's endpoint list and posts issue reports, using the backend URL from settings
 * as the base of each path. Both methods build an HttpRequestBuilder, run it once through
 * HttpStatement on the shared client and wrap the outcome in a Result. Coroutine cancellation is
 * rethrown, and every other error is returned as a failure.
 */
package account

import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import app.prefs.SettingsRepository
import app.settings2.ReportIssue
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.client.request.setBody
import io.ktor.client.utils.EmptyContent
import io.ktor.http.isSuccess
import io.ktor.util.reflect.TypeInfo

/** The hosts are read from the backend URL setting. */
class CloudFunctionsClient(@JvmField val client: HttpClient, private val settings: SettingsRepository) {

    /**
     * The result is the decoded endpoints list. Any failure in the request or in decoding becomes
     * a failed Result, including the missing-field exception thrown by the SettingsResponse
     * constructor when the JSON has no "endpoints" key.
     */
    suspend fun fetchEndpoints(): Result<List<*>> {
        return try {
            val builder = HttpRequestBuilder()
            // The path is appended as is, so a backend URL that ends in a slash gives a double
            // slash before "default".
            builder.url(settings.getBackendUrl() + "/default/get-endpoints")
            builder.method = HttpMethod.Get
            val response: HttpResponse = HttpStatement(builder, client).execute()
            val call = response.call
            val bodyClass = SettingsResponse::class
            // The body type stays null where reflection cannot resolve it
            val bodyType = try {
                typeOf<SettingsResponse>()
            } catch (e: Throwable) {
                null
            }
            // The client's installed content conversion decodes the body into the type described
            // by the TypeInfo, and the cast then narrows it to SettingsResponse.
            val body = call.body(TypeInfo(bodyClass, bodyType)) as SettingsResponse
            Result.success(body.endpoints)
        } catch (e: Throwable) {
            // Cancellation propagates, any other error becomes a failed result
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    suspend fun reportIssue(mobileToken: String, data: ReportIssue?): Result<Unit> {
        return try {
            val builder = HttpRequestBuilder()
            builder.url(settings.getBackendUrl() + "/reportIssue")
            // Arity 7 falls in RequestConfigurer's header branch, so this appends the Basic
            // authorization header built from mobileToken.
            builder.headers { RequestConfigurer(mobileToken, 7)(this) }
            // With null data the body is EmptyContent instead, still declared as ReportIssue.
            if (data == null) {
                val bodyClass = ReportIssue::class
                val bodyType = try {
                    typeOf<ReportIssue>()
                } catch (e: Throwable) {
                    null
                }
                builder.setBody(EmptyContent, TypeInfo(bodyClass, bodyType))
            } else {
                val bodyClass = ReportIssue::class
                val bodyType = try {
                    typeOf<ReportIssue>()
                } catch (e: Throwable) {
                    null
                }
                builder.setBody(data, TypeInfo(bodyClass, bodyType))
            }
            builder.method = HttpMethod.Post
            val response: HttpResponse = HttpStatement(builder, client).execute()
            // On a non-2xx status, the response text becomes the exception message. The catch
            // below turns it into the failed Result.
            if (!response.status.isSuccess()) {
                val text: String = response.bodyAsText(Charsets.UTF_8)
                throw RuntimeException(text)
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

}
