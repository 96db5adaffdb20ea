package app.login

import L7.v_2
import L7.x_2
import L7.y_2
import app.account.PhoneSignIn
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PhoneVerificationCallbacks(
    private val continuation: CancellableContinuation<Result<PhoneSignIn>>,
    private val phoneNumber: String,
) : y_2() {
    /**
     * Instant verification does nothing here. The continuation resumes only through onCodeSent or
     * onVerificationFailed.
     */
    override fun onVerificationCompleted(credentials: v_2) {}

    override fun onVerificationFailed(exception: v7.i_2) {
        continuation.resume(Result.failure(exception))
    }

    /**
     * The verification id is passed on as idToken. Verification is marked incomplete because only
     * a code was sent.
     */
    override fun onCodeSent(verificationId: String, token: x_2) {
        continuation.resume(
            Result.success(
                PhoneSignIn(
                    phoneNumber = phoneNumber,
                    idToken = verificationId,
                    isVerificationCompleted = false
                )
            )
        )
    }

    override fun onCodeAutoRetrievalTimeOut(p0: String) {
        super.onCodeAutoRetrievalTimeOut(p0)
    }
}
