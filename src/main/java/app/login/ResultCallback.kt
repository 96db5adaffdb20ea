/*
 * Completes a suspended Apple sign-in from a successful Firebase task. The kind set by
 * AppleSignInFlow (0 for a reused pending result, 1 for a freshly started page) picks a branch,
 * and each branch turns the signed-in user's email into an AccountResult or a failure.
 */
package app.login

import com.google.firebase.auth.AuthResult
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
     * Both branches cast the result to AuthResult, so any other result type throws ClassCastException
     * inside the task listener.
     */
    override fun invoke(result: Any?) {
        // The two branches differ only in the text built from the result, so a given AuthResult
        // yields the same outcome for either kind.
        when (kind) {
            0 -> {
                val authResult = result as AuthResult

                signInFlow::class.java.run { "checkPending:onSuccess:${authResult}" }

                val user = authResult.user
                val email = user?.email

                // A null user or a user without email resumes with a RuntimeException, so a
                // successful task can still end in failure; the AccountResult's name is always
                // null.
                if (email != null) {
                    val displayName = user?.displayName
                    continuation.resume(
                        Result.success(
                            AccountResult(AuthProvider.APPLE, 3, email, null)
                        )
                    )
                } else {
                    continuation.resume(Result.failure(RuntimeException()))
                }
            }

            else -> {
                val authResult = result as AuthResult

                signInFlow::class.java.run { "activitySignIn:onSuccess:${authResult.user}" }

                val user = authResult.user
                val email = user?.email

                if (email != null) {
                    val displayName = user?.displayName
                    continuation.resume(
                        Result.success(
                            AccountResult(AuthProvider.APPLE, 3, email, null)
                        )
                    )
                } else {
                    continuation.resume(Result.failure(RuntimeException()))
                }
            }
        }
    }

}
