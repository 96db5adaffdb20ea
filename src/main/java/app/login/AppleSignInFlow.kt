package app.login

import account.AccountResult
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import kotlinx.coroutines.suspendCancellableCoroutine
import app.di3.LocaleProvider
import viewmodel2.ActivityHost
import kotlin.coroutines.resume

class AppleSignInFlow(
    private val localeProvider: LocaleProvider,
    private val firebaseAuth: FirebaseAuth
) {

    /**
     * Suspends until Apple sign-in finishes. A pending result is reused if there is one;
     * otherwise the provider's sign-in page is started.
     */
    suspend fun signIn(activity: ActivityHost): Result<AccountResult> {
        // Requests the email and name scopes, and the page in the app's language.
        val provider = OAuthProvider.newBuilder("apple.com")
            .setScopes(listOf("email", "name"))
            .addCustomParameter("locale", localeProvider.currentLocale())
            .build()

        return suspendCancellableCoroutine<Result<AccountResult>> { continuation ->
            val pendingTask = firebaseAuth.pendingAuthResult
            // Kind 0 tells ResultCallback the pending sign-in is reused, kind 1 that it was
            // freshly started. Failures resume with the error instead of throwing.
            val kind = if (pendingTask != null) 0 else 1
            val task = pendingTask ?: firebaseAuth.startActivityForSignInWithProvider(activity, provider)
            task.addOnSuccessListener(OnSuccessListener(ResultCallback(this, continuation, kind)))
                .addOnFailureListener { e -> continuation.resume(Result.failure(e)) }
        }
    }
}
