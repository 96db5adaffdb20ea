package account

import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import app.settings2.ReportIssue

class CloudFunctionsClient(@JvmField val client: ta.b_2) {

    /**
     * Cancellation is rethrown so the caller's coroutine stops; every other error, including a
     * body without endpoints, comes back as a failed Result.
     */
    suspend fun fetchEndpoints(): Result<List<*>> {
        return try {
            val builder = Ja.c_2()
            Ja.e_2.b(builder, "https://endpoints.example/default/get-endpoints")
            builder.d(Na.w_2.b)
            val response: Ka.c_2 = Ka.i_2(builder, client).b()
            val call = response.O()
            val bodyClass = SettingsResponse::class
            // The body type stays null where reflection cannot resolve it
            val bodyType = try {
                typeOf<SettingsResponse>()
            } catch (e: Throwable) {
                null
            }
            // The cast relies on the deserializer built from SettingsResponse; a missing or null
            // "endpoints" fails in SettingsResponse's init and lands in the catch below.
            val body = call.a(Ya.a_2(bodyClass, bodyType)) as SettingsResponse
            Result.success(body.endpoints)
        } catch (e: Throwable) {
            // Cancellation propagates, any other error becomes a failed result
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    suspend fun reportIssue(mobileToken: String, data: ReportIssue?): Result<Unit> {
        return try {
            val builder = Ja.c_2()
            Ja.e_2.b(builder, "https://functions.example/reportIssue")
            // Arity 7 falls in the 0 to 7 range, so RequestConfigurer adds the Basic authorization
            // header.
            Ja.e_2.a(builder, RequestConfigurer(mobileToken, 7))
            // With null data the body is Oa.b_2.a instead, still declared as ReportIssue.
            if (data == null) {
                builder.d = Oa.b_2.a
                val bodyClass = ReportIssue::class
                val bodyType = try {
                    typeOf<ReportIssue>()
                } catch (e: Throwable) {
                    null
                }
                builder.c(Ya.a_2(bodyClass, bodyType))
            } else {
                builder.d = data
                val bodyClass = ReportIssue::class
                val bodyType = try {
                    typeOf<ReportIssue>()
                } catch (e: Throwable) {
                    null
                }
                builder.c(Ya.a_2(bodyClass, bodyType))
            }
            builder.d(Na.w_2.c)
            val response: Ka.c_2 = Ka.i_2(builder, client).b()
            // When this check fails, the response text becomes the exception message, so the
            // failed Result carries it.
            if (!Hc.o_2.H(response.f())) {
                val text: String = s6.e_2.m(response, Charsets.UTF_8)
                throw RuntimeException(text)
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

}
