/*
 * Turns Firebase phone-verification callbacks into a single resume of a suspended call, so the
 * caller gets either the failure or a PhoneSignIn carrying the id needed to check the code later.
 */
package app.login

import com.google.firebase.FirebaseException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import app.account.PhoneSignIn
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PhoneVerificationCallbacks(
    private val continuation: CancellableContinuation<Result<PhoneSignIn>>,
    private val phoneNumber: String,
) : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
    override fun onVerificationCompleted(credentials: PhoneAuthCredential) {}

    override fun onVerificationFailed(exception: FirebaseException) {
        // The Firebase exception itself is passed on, so the caller sees why verification failed.
        continuation.resume(Result.failure(exception))
    }

    /**
     * The verification id is passed on. Verification is marked incomplete because only
     * a code was sent.
     */
    override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
        continuation.resume(
            Result.success(
                PhoneSignIn(
                    phoneNumber = phoneNumber,
                    verificationId = verificationId,
                    verified = false
                )
            )
        )
    }

    /**
     * A timeout of automatic code retrieval only defers to the base class and does not resume the
     * continuation.
     */
    override fun onCodeAutoRetrievalTimeOut(p0: String) {
        super.onCodeAutoRetrievalTimeOut(p0)
    }
}
