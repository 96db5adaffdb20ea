/*
 * Starts a Google sign-in and, if it cannot start, clears the loading flag and reports the error
 * unless the user cancelled.
 */
package app.signin

import account3.AuthProvider
import app.account.SignInCancelled
import analytics.events.SignedInErrorEvent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import viewmodel2.ActivityHost

class GoogleSignInCoroutine(
    private val handler: SignInHandler,
    private val request: ActivityHost,
) {
    suspend operator fun invoke(): Result<*> {
        // Loading is cleared below when the sign-in cannot start. Once started, the account
        // arrives through SignInHandler.handleActivityResult, whose failure path clears it.
        handler.viewModel.setGoogleLoading(true)
        val result = handler.signInUseCase.startGoogleSignIn(request)
        val error = result.exceptionOrNull() ?: return result

        handler.viewModel.setGoogleLoading(false)
        // An error that is not an ApiException gives a null status, which counts as not cancelled.
        val status = (error as? ApiException)?.status
        // Cancellation is detected in two ways, an ApiException with CANCELED status or the
        // SignInCancelled object, and neither is tracked or shown.
        if ((status == null || status.statusCode != CommonStatusCodes.CANCELED) && error != SignInCancelled) {
            handler.eventSender.trackEvent(SignedInErrorEvent(error.message.orEmpty(), AuthProvider.GOOGLE))
            handler.viewModel.showErrorMessage(error.localizedMessage)
        }
        return result
    }
}
