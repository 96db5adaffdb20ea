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
        // Loading is cleared below on a sign-in failure. After a successful sign-in, only
        // handleResult's failure path clears it.
        handler.viewModel.setGoogleLoading(true)
        val result = handler.signInUseCase.signInWithGoogle(request)
        val error = result.exceptionOrNull()
        if (error == null) {
            // A success carrying a null value skips the update and handleResult.
            result.getOrNull()?.let { account ->
                val finalResult = handler.signInRepository.updateAccountDetails(account)
                handler.handleResult(finalResult, AuthProvider.GOOGLE)
            }
            // This is the raw sign-in result, not the update result, so a failed update still
            // returns success here.
            return result
        }

        handler.viewModel.setGoogleLoading(false)
        val status = (error as? ApiException)?.status
        // Either a CANCELED status or SignInCancelled ends the flow silently, with no event or
        // message.
        if ((status == null || status.statusCode != CommonStatusCodes.CANCELED) && error != SignInCancelled) {
            handler.eventSender.trackEvent(SignedInErrorEvent(error.message.orEmpty(), AuthProvider.GOOGLE))
            handler.viewModel.showErrorMessage(error.localizedMessage)
        }
        return result
    }
}
