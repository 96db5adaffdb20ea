/*
 * Makes the app's subscription calls: activating an organization trial, verifying a Google Play
 * purchase, and a Parse Cloud check for trial eligibility. The two suspend methods build POST
 * requests against the backend URL from settings, with a Basic authorization header from
 * RequestConfigurer and query parameters. They map a 2xx status to success and any other status to
 * a failed Result with a message-less RuntimeException. Exceptions thrown during the request are
 * logged through CrashlyticsLogger and returned as failures, while non-2xx statuses are not
 * logged.
 */
package account

import billing.ProductDetails
import com.google.firebase.auth.FirebaseAuth
import com.parse.ParseCloud
import kotlin.reflect.typeOf
import app.util3.CrashlyticsLogger
import app.prefs.SettingsRepository
import app.rest.OngoingSubscription
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.util.reflect.TypeInfo

/** The hosts are read from the backend URL setting. */
class SubscriptionDataSource(
        @JvmField val client: HttpClient,
        @JvmField val appVersion: String,
        @JvmField val firebaseAuth: FirebaseAuth,
        private val settings: SettingsRepository
) {

    /**
     * Returns success only when the check on response.status passes; a failing check gives a failed
     * Result with no message.
     */
    suspend fun activateTrial(userId: String, mobileToken: String, plan: OngoingSubscription): Result<Unit> {
        return try {
            val builder = HttpRequestBuilder()
            builder.url(settings.getBackendUrl() + "/api/v1/subscription/activate-organization-trial")
            // Arity 1 selects RequestConfigurer's header branch, which appends the Basic
            // authorization header.
            builder.headers { RequestConfigurer(mobileToken, 1)(this) }
            builder.parameter("channel", "android")
            builder.parameter("avaId", userId)
            builder.parameter("appVersion", appVersion)
            builder.parameter("environment", "production")
            // Ktor's parameter skips null values, so the firebaseAuthUID parameter is absent when
            // no Firebase user is signed in.
            builder.parameter("firebaseAuthUID", firebaseAuth.uid)
            // The JSON body carries only the plan id; the user and client details travel as query
            // parameters.
            val body = ActivateTrialBody(plan.id)
            val bodyClass = ActivateTrialBody::class
            val bodyType = try {
                typeOf<ActivateTrialBody>()
            } catch (e: Throwable) {
                null
            }
            builder.setBody(body, TypeInfo(bodyClass, bodyType))
            builder.method = HttpMethod.Post
            val response: HttpResponse = HttpStatement(builder, client).execute()
            if (response.status.isSuccess()) {
                Result.success(Unit)
            } else {
                // This failure is returned without being thrown, so it never reaches the catch or
                // the Crashlytics log.
                Result.failure(RuntimeException())
            }
        }
        catch (e: Exception) {
            CrashlyticsLogger.logRecord("AvaSubscriptionDataSource", "activateTrial: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * On success, the same ProductDetails passed in is returned, so callers can continue with the
     * verified purchase.
     */
    suspend fun verifyPurchase(mobileToken: String, purchase: ProductDetails): Result<ProductDetails> {
        return try {
            val builder = HttpRequestBuilder()
            builder.url(settings.getBackendUrl() + "/verifyGoogleSubscription")
            // Arity 0 is also in the header branch, so the same Basic authorization header is
            // added.
            builder.headers { RequestConfigurer(mobileToken, 0)(this) }
            builder.parameter("purchaseToken", purchase.purchaseToken)
            builder.parameter("productId", purchase.product.productId)
            builder.parameter("packageName", "me.ava.android")
            // The request has no body; the token, product and package all go in the query string.
            builder.method = HttpMethod.Post
            val response: HttpResponse = HttpStatement(builder, client).execute()
            if (response.status.isSuccess()) {
                Result.success(purchase)
            } else {
                Result.failure(RuntimeException())
            }
        }
        catch (e: Exception) {
            CrashlyticsLogger.logRecord("verifyPurchase", "activateTrial: ${e.message}", e)
            Result.failure(e)
        }
    }

    companion object {

        @JvmStatic
        fun checkEligibleOrgTrial(userId: String, plan: OngoingSubscription): Any {
            // These keys are the parameter names that the eligibleOrgTrial cloud function
            // receives.
            val params = mapOf("userId" to userId, "newPlan" to plan.id)
            val result: Any = ParseCloud.callFunction<Any>("eligibleOrgTrial", params)
            return result
        }

    }

}
