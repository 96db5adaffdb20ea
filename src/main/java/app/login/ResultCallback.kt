package app.login

import M7.G_2
import account.AccountResult
import kotlinx.coroutines.CancellableContinuation
import account3.AuthProvider
import kotlin.coroutines.resume

class ResultCallback(
    private val signInFlow: AppleSignInFlow,
    private val continuation: CancellableContinuation<Result<AccountResult>>,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * Both branches cast the result to G_2, so any other result type throws ClassCastException
     * inside the task listener.
     */
    override fun invoke(result: Any?) {
        // Kind 0 handles a reused pending sign-in task. Any other kind handles a freshly started
        // sign-in activity.
        when (kind) {
            0 -> {
                val authResult = result as G_2

                signInFlow::class.java.run { "checkPending:onSuccess:${authResult}" }

                val user = authResult.a
                val email = user?.b?.e

                if (email != null) {
                    val displayName = user?.b?.c
                    continuation.resume(
                        Result.success(
                            AccountResult(AuthProvider.FACEBOOK, 3, email, null)
                        )
                    )
                }
            }

            else -> {
                val authResult = result as G_2

                signInFlow::class.java.run { "activitySignIn:onSuccess:${authResult.a}" }

                val user = authResult.a
                val email = user?.b?.e

                if (email != null) {
                    val displayName = user?.b?.c
                    continuation.resume(
                        Result.success(
                            AccountResult(AuthProvider.FACEBOOK, 3, email, null)
                        )
                    )
                } else {
                    // Resuming with a failure here means a missing email still ends the suspended
                    // sign-in call.
                    continuation.resume(Result.failure(RuntimeException()))
                }
            }
        }
    }

}
