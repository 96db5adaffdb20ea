package app.login

import com.facebook.login.LoginResult
import com.google.firebase.auth.AuthResult
import kotlinx.coroutines.CancellableContinuation
import viewmodel2.ActivityHost
import kotlin.coroutines.resume

/**
 * Bridges a Facebook login to Firebase by passing its access token on, then resumes the given
 * continuation with the resulting AuthResult or the error, both wrapped in a Result.
 */
suspend fun FirebaseAuthService.signInCoroutine(
    activity: ActivityHost,
    result: LoginResult,
    continuation: CancellableContinuation<Result<AuthResult>>
) {
    handleFacebookAccessToken(
        activityHost = activity,
        token = result.accessToken
    )
        .onSuccess { continuation.resume(Result.success(it)) }
        .onFailure { continuation.resume(Result.failure(it)) }
}
