package app.login

import account.AccountResult
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.J_2
import com.google.android.gms.internal.firebase_auth_api.zzadg
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.internal.GenericIdpActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import app.di3.LocaleProvider
import viewmodel2.ActivityHost
import java.util.ArrayList
import kotlin.coroutines.resume

class AppleSignInFlow(
    private val localeProvider: LocaleProvider,
    private val firebaseAuth: FirebaseAuth
) {

    /**
     * Suspends until Apple sign-in finishes. A recent pending result is reused if there is one;
     * otherwise GenericIdpActivity is started.
     */
    suspend fun signIn(activity: ActivityHost): Result<AccountResult> {
        val instance = FirebaseAuth.getInstance()
        J_2.e("apple.com")
        J_2.i(instance)
        val builder = g4.c_2(instance)
        // Requests the email and name scopes, which reach the activity through the extras bundle.
        val scopes = ArrayList(listOf("email", "name"))
        val extras = builder.b as Bundle
        extras.putStringArrayList("com.google.firebase.auth.KEY_PROVIDER_SCOPES", scopes)
        (builder.c as Bundle).putString("locale", localeProvider.currentLocale())

        return suspendCancellableCoroutine<Result<AccountResult>> { continuation ->
            val pendingResult = firebaseAuth.r_2
            val pending = pendingResult.a

            // A pending result is only reused while it is less than an hour old.
            val pendingTask =
                if (System.currentTimeMillis() - pending.c < 3600000L /* 60 * 60 * 1000 */) pending.a else null

            pendingTask
                ?.addOnSuccessListener(OnSuccessListener(ResultCallback(this, continuation, 0)))
                ?.addOnFailureListener { e -> continuation.resume(Result.failure(e)) }
                ?: run {
                    J_2.i(activity)
                    val source = TaskCompletionSource<Any>()
                    val receiverState = pendingResult.b
                    // Only one receiver may be registered at a time. While the flag is set,
                    // another sign-in fails at once with status 17057 instead of starting a second
                    // activity.
                    val task = if (!receiverState.b) {
                        val receiver = M7.m(receiverState, activity, source, firebaseAuth)
                        receiverState.c = receiver
                        t2.b_2.a(activity)
                            .b(
                                receiver,
                                IntentFilter("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT")
                            )
                        // Set only after the receiver is registered, so later calls see a sign-in
                        // already in progress.
                        receiverState.b = true
                        M7.r.b(activity.applicationContext, firebaseAuth)
                        val intent = Intent("com.google.firebase.auth.internal.NONGMSCORE_SIGN_IN")
                        intent.setClass(activity, GenericIdpActivity::class.java)
                        // Restricting the intent to this app's package keeps it from resolving to
                        // another app.
                        intent.setPackage(activity.packageName)
                        intent.putExtras(extras)
                        activity.startActivity(intent)
                        source.task
                    } else {
                        Tasks.forException<Any>(zzadg.zza(Status(17057, null, null, null)))
                    }

                    // Kind 1 tells ResultCallback this is a freshly started sign-in. Failures
                    // resume with the error instead of throwing.
                    task.addOnSuccessListener(OnSuccessListener(ResultCallback(this, continuation, 1)))
                        .addOnFailureListener { e -> continuation.resume(Result.failure(e)) }
                }
        }
    }
}
