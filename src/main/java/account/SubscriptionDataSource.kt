package account

import billing.ProductDetails
import com.google.firebase.auth.FirebaseAuth
import com.parse.ParseCloud
import kotlin.reflect.typeOf
import app.util3.CrashlyticsLogger
import app.rest.OngoingSubscription

internal class SubscriptionDataSource(
        @JvmField val client: ta.b_2,
        @JvmField val appVersion: String,
        @JvmField val firebaseAuth: FirebaseAuth
) {

    /**
     * Returns success only when the check on response.f() passes; a failing check gives a failed
     * Result with no message.
     */
    suspend fun activateTrial(userId: String, mobileToken: String, plan: OngoingSubscription): Result<Unit> {
        return try {
            val builder = Ja.c_2()
            Ja.e_2.b(builder, "https://api.example/api/v1/subscription/activate-organization-trial")
            Ja.e_2.a(builder, RequestConfigurer(mobileToken, 1))
            Y3.q_2.z(builder, "channel", "android")
            Y3.q_2.z(builder, "avaId", userId)
            Y3.q_2.z(builder, "appVersion", appVersion)
            Y3.q_2.z(builder, "environment", "production")
            // FirebaseAuth.uid is null when no user is signed in, and it is passed on as is.
            Y3.q_2.z(builder, "firebaseAuthUID", firebaseAuth.uid)
            val body = ActivateTrialBody(plan.id)
            builder.d = body
            val bodyClass = ActivateTrialBody::class
            val bodyType = try {
                typeOf<ActivateTrialBody>()
            } catch (e: Throwable) {
                null
            }
            builder.c(Ya.a_2(bodyClass, bodyType))
            builder.d(Na.w_2.c)
            val response: Ka.c_2 = Ka.i_2(builder, client).b()
            if (Hc.o_2.H(response.f())) {
                Result.success(Unit)
            } else {
                Result.failure(RuntimeException())
            }
        }
        catch (e: Exception) {
            CrashlyticsLogger.e("AvaSubscriptionDataSource", "activateTrial: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * On success the same purchase is returned unchanged, so callers can chain on it.
     */
    suspend fun verifyPurchase(mobileToken: String, purchase: ProductDetails): Result<ProductDetails> {
        return try {
            val builder = Ja.c_2()
            Ja.e_2.b(builder, "https://functions.example/verifyGoogleSubscription")
            Ja.e_2.a(builder, RequestConfigurer(mobileToken, 0))
            Y3.q_2.z(builder, "purchaseToken", purchase.purchaseToken)
            Y3.q_2.z(builder, "productId", purchase.product.id)
            // The package name is fixed rather than read from the app context.
            Y3.q_2.z(builder, "packageName", "me.ava.android")
            builder.d(Na.w_2.c)
            val response: Ka.c_2 = Ka.i_2(builder, client).b()
            if (Hc.o_2.H(response.f())) {
                Result.success(purchase)
            } else {
                Result.failure(RuntimeException())
            }
        }
        catch (e: Exception) {
            CrashlyticsLogger.e("verifyPurchase", "activateTrial: ${e.message}", e)
            Result.failure(e)
        }
    }

    companion object {

        @JvmStatic
        fun checkEligibleOrgTrial(userId: String, plan: OngoingSubscription): Any {
            val params = mapOf("userId" to userId, "newPlan" to plan.id)
            val result: Any = ParseCloud.callFunction<Any>("eligibleOrgTrial", params)
            return result
        }

    }

}
