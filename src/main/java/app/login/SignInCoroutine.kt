package app.login

import account.AccountResult
import kotlinx.coroutines.CancellableContinuation
import viewmodel2.ActivityHost
import u5.C_2
import kotlin.coroutines.resume

suspend fun FirebaseAuthService.signInCoroutine(
    activity: ActivityHost,
    result: C_2,
    continuation: CancellableContinuation<Result<AccountResult>>
) {
    // Only one of onSuccess and onFailure runs, so the continuation is resumed exactly once.
    handleFacebookAccessToken(
        activity = activity,
        token = result.a
    )
        .onSuccess { continuation.resume(Result.success(it)) }
        .onFailure { continuation.resume(Result.failure(it)) }
}
