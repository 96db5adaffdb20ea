/*
 * Runs a Facebook sign-in, sends a successful login on to the account repository, and reports the
 * outcome through SignInHandler.
 */
package app.signin

import account3.AuthProvider
import app.account.SignInResult
import viewmodel2.ActivityHost

class FacebookSignInCoroutine(
    private val handler: SignInHandler,
    private val request: ActivityHost,
) {
    suspend operator fun invoke(): Result<SignInResult> {
        handler.viewModel.provider = AuthProvider.FACEBOOK
        val result: Result<SignInResult> = handler.signInUseCase.loginWithFacebook(request).fold(
            onSuccess = { authResult ->
                handler.signInRepository.updateAccountDetails(authResult.toRequest(AuthProvider.FACEBOOK))
            },
            onFailure = { error -> Result.failure(error) }
        )
        // The result is both handled here and returned, so the caller still sees it after the view
        // model has been updated.
        handler.handleResult(result, AuthProvider.FACEBOOK)
        return result
    }
}
