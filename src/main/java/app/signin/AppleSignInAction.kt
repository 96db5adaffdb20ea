/*
 * Runs Apple sign-in through the owning SignInHandler: it marks the provider, signs in, saves the
 * account details, then passes the outcome to the owner.
 */
package app.signin

import account3.AuthProvider
import viewmodel2.ActivityHost

/** Performs the Apple sign in flow for [SignInHandler]. */
class AppleSignInAction(
    private val owner: SignInHandler,
    private val credential: ActivityHost,
) {
    suspend operator fun invoke() = run {
        owner.viewModel.provider = AuthProvider.APPLE
        // A failed sign-in skips updateAccountDetails and is handed to handleResult unchanged, so
        // handleResult receives both success and failure.
        owner.tracker.signIn(credential)
            .fold(
                onSuccess = { signIn -> owner.signInRepository.updateAccountDetails(signIn) },
                onFailure = { Result.failure(it) }
            ).also { result ->
                owner.handleResult(result, AuthProvider.APPLE)
            }
    }
}
