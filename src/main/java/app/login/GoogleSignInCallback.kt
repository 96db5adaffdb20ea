/*
 * Resumes a suspended Google sign-in with an AccountResult, choosing success or failure by the
 * kind fixed at construction rather than by the type of the result passed in.
 */
package app.login

import account.AccountResult
import kotlinx.coroutines.CancellableContinuation
import account3.AuthProvider
import kotlin.coroutines.resume

class GoogleSignInCallback(
    private val continuation: CancellableContinuation<Result<AccountResult>>,
    private val kind: Int
) : (Any) -> Unit {


    override fun invoke(result: Any) {
        when (kind) {
            0 -> {
                // With kind 0 the argument must be a ResultInfo; any other type throws
                // ClassCastException before the continuation resumes.
                result as ResultInfo
                continuation.resume(
                    Result.success(
                        AccountResult(AuthProvider.GOOGLE, 3, result.email, result.name)
                    )
                )
            }

            else -> {
                result as Exception
                continuation.resume(Result.failure(Exception()))
            }
        }
    }
}
