/*
 * Turns sign-in outcomes into account updates and UI changes. handleActivityResult completes the
 * Google flow that GoogleSignInCoroutine starts: it passes the Firebase result to the account
 * repository and sends the outcome to handleResult, which the Facebook flow also calls. On success
 * the user is identified and the account goes to the view model. On failure loading ends and the
 * error is shown as a dialog or a message.
 */
package app.signin

import account.AccountResult
import android.content.Intent
import analytics.AnalyticsTracker
import analytics.ParseAccountRepository
import analytics.events.SignedInErrorEvent
import analytics.events.SignedInEvent
import app.account.SignInResult
import app.account.UnknownSignInException
import app.account.VerificationRequiredException
import app.account.VerificationRetryException
import app.login.AppleSignInFlow
import app.login.FirebaseAuthService
import app.login.state.LoginViewModel
import app.util3.CrashlyticsLogger
import account3.AuthProvider
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.firebase.auth.AuthResult
import me.ava.android.ui.onboarding.OnboardingActivity

class SignInHandler(
    val viewModel: LoginViewModel,
    val signInRepository: ParseAccountRepository,
    val signInUseCase: FirebaseAuthService,
    val tracker: AppleSignInFlow,
    val eventSender: AnalyticsTracker,
) {
    /**
     * A failure from the activity result skips the repository and goes to handleResult unchanged,
     * with the provider fixed to GOOGLE.
     */
    suspend fun handleActivityResult(requestCode: Int, data: Intent?, activity: OnboardingActivity) {
        val result: Result<SignInResult> = signInUseCase.handleActivityResult(requestCode, data, activity).fold(
            onSuccess = { authResult ->
                signInRepository.updateAccountDetails(authResult.toRequest(AuthProvider.GOOGLE))
            },
            onFailure = { error -> Result.failure(error) }
        )
        handleResult(result, AuthProvider.GOOGLE)
    }

    fun handleResult(result: Result<SignInResult>, provider: AuthProvider) {
        result.onSuccess {
            val account = it.account
            // SignedInEvent is tracked only when hasSignUp is false, while identify and
            // handleAccount run for every success.
            if (!it.hasSignUp) {
                eventSender.trackEvent(SignedInEvent(account.authMethods))
            }
            eventSender.identify(account)
            viewModel.handleAccount(account, it.externalAccountName)
        }
        result.onFailure { e ->
            viewModel.setGoogleLoading(false)
            val status = (e as? ApiException)?.status
            CrashlyticsLogger.logRecord("SignIn", "Error: ${e.message}", null)
            e.printStackTrace()
            // Verification and unknown-sign-in exceptions get their own dialogs and are not
            // tracked. Other errors are tracked and shown unless they are an ApiException with
            // CANCELED status.
            when (e) {
                is VerificationRequiredException -> viewModel.showVerificationDialog()
                is VerificationRetryException -> viewModel.showVerificationRetryDialog()
                is UnknownSignInException -> viewModel.showUnknownErrorDialog()
                else -> if (status == null || status.statusCode != CommonStatusCodes.CANCELED) {
                    eventSender.trackEvent(SignedInErrorEvent(e.message.orEmpty(), provider))
                    viewModel.showErrorMessage(e.localizedMessage)
                }
            }
        }
    }
}

/** The request telling the account layer which provider has signed the Firebase user in. */
fun AuthResult.toRequest(provider: AuthProvider) = AccountResult(provider, 3, user.email.orEmpty(), user.displayName)
