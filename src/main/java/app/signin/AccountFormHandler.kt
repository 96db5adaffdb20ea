package app.signin

import me.ava.android.R
import account3.Account
import account3.AuthProvider
import analytics.AnalyticsTracker
import analytics.ParseAccountRepository
import analytics.events.SignedInErrorEvent
import analytics.events.SignedInEvent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import app.account.EmailSignIn
import app.account.InvalidPassword
import app.account.SignInError
import app.account.UnknownError
import app.account.VerificationRequired
import app.account.VerificationRetryRequired
import app.login.state.LoginViewModel
import app.login.state.PasswordRules
import app.login.state.PasswordState
import app.login.state.PasswordStrength
import app.login.state.PasswordValidity
import app.login.state.VerifyEmailState
import java.util.regex.Pattern

/**
 * Processes email and password authentication actions from the sign-in form.
 *
 * @property context Android context for resources and intents.
 * @property view The presentation model holding form state.
 * @property authRepository Repository for account operations.
 * @property sessionStore Analytics tracker for sign-in events.
 */
class AccountFormHandler(
    private val context: Context,
    private val view: LoginViewModel,
    private val authRepository: ParseAccountRepository,
    private val sessionStore: AnalyticsTracker,
) {
    /**
     * Handles the password reset action and shows feedback based on the result.
     *
     * @param email Email address to send the reset link to.
     */
    suspend fun sendPasswordReset(email: String) {
        // Success shows a message with the email filled in, and the loading state is left
        // unchanged. Failure clears the password, shows the error text and stops loading.
        authRepository.sendVerificationEmail(email)
            .onSuccess {
                view.showPasswordScreen(null, showSuccess = context.getString(R.string.success_password_reset, email))
            }.onFailure {
                view.showPasswordScreen("", showError = it.localizedMessage)
            }
    }

    companion object {
        private const val MIN_LENGTH = 6

        /**
         * Builds [PasswordValidity] based on [password] complexity.
         *
         * @param password Input password string.
         * @return Validity details with rules and strength.
         */
        fun evaluatePasswordStrength(password: String): PasswordValidity {
            // Check all the parts of the password using regex
            if (password.isEmpty()) return PasswordValidity(PasswordStrength.NONE, PasswordRules())
            // find() tries every start position, so this lookahead matches a lowercase letter
            // anywhere in the string.
            val lowercase = Pattern.compile("(?=.*[a-z])").matcher(password).find()
            val uppercase = Pattern.compile("(?=.*[A-Z])").matcher(password).find()
            val digit = Pattern.compile("(.*\\d.*)").matcher(password).find()
            // Only the listed symbols count as special. Spaces, quotes and other punctuation do
            // not.
            val special = Pattern.compile("(?=.*[-+_!@#$%^&*.,;\\[\\](){}?])").matcher(password).find()
            val rules = PasswordRules(password.length >= MIN_LENGTH, lowercase, uppercase, special, digit)
            return PasswordValidity(
                when {
                    // Length is checked before score, so a 6-character password is always WEAK,
                    // even if it covers every class.
                    password.length <= MIN_LENGTH -> PasswordStrength.WEAK
                    rules.score < 1 -> PasswordStrength.WEAK
                    rules.score < 4 -> PasswordStrength.WEAK
                    rules.score < 5 -> PasswordStrength.MEDIUM
                    // Passwords that pass every rule but are 7 characters long are capped at
                    // MEDIUM. STRONG needs 8 or more characters.
                    password.length < 8 -> PasswordStrength.MEDIUM
                    else -> PasswordStrength.STRONG
                }, rules
            )
        }
    }

    /**
     * Attempts to create or link an account using the provided credentials.
     *
     * @param email Email address to use for the account.
     * @param password Password value submitted by the user.
     * @param isSignUp `true` when registering, `false` for sign in.
     */

    suspend fun submitEmail(email: String, password: String, isSignUp: Boolean) {
        view.apply {
            // Switch to loading and disable validation before any network call. An existing
            // PasswordState is copied; any other state is rebuilt from the view's current fields.
            mutableState.value = if (mutableState.value is PasswordState) {
                (mutableState.value as PasswordState).copy(
                    isValidateEnabled = false,
                    isLoading = true
                )
            } else {
                PasswordState(
                    this.email, this.password, isSubmitting,
                    isValidateEnabled = false,
                    isLoading = true
                )
            }
        }
        // Runs after the account call succeeds. A true result means the account can proceed; false
        // routes to email verification.
        suspend fun syncAndCheck(account: Account): Result<Boolean> =
            authRepository.refreshAccount().onSuccess { session ->
                if (session) {
                    // Sign-in analytics are recorded only on sign in, not on sign up.
                    if (!isSignUp) {
                        // Update analytics and send an event for the sign in
                        sessionStore.identify(account)
                        sessionStore.trackEvent(SignedInEvent(account.authMethods))
                    }
                    view.handleAccount(account, null)
                } else {
                    // The account is not verified yet, so show the verify email screen
                    authRepository.refreshToken()
                    // Lists the apps that can handle a mailto link, so the verify screen can offer
                    // them.
                    val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    // On API 33 and above, the query takes ResolveInfoFlags; older releases take
                    // int flags.
                    val activities = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) context.packageManager.queryIntentActivities(
                        emailIntent, PackageManager.MATCH_DEFAULT_ONLY
                    )
                    else context.packageManager.queryIntentActivities(
                        emailIntent,
                        PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                    )
                    view.mutableState.value =
                        VerifyEmailState(view.email, view.provider, activities)
                }
            }
        // Sign up enforces only the minimum length of 6. A WEAK result still proceeds.
        if (isSignUp) {
            val validity = evaluatePasswordStrength(password)
            if (!validity.rules.hasMinLength) {
                view.showPasswordScreen(password, validity, context.getString(R.string.autherror_invalid_password))
                // Stops before any repository call; the new state clears the spinner.
                return
            }
        }

        (if (isSignUp) authRepository.linkAccount(email.lowercase(), password)
        else authRepository.registerAccount(EmailSignIn(password, email.lowercase())))
            .fold(onSuccess = { syncAndCheck(it) }, onFailure = { Result.failure(it) })
            .onFailure { error ->
                if (error is SignInError) {
                    // A null error message is tracked as an empty string.
                    sessionStore.trackEvent(SignedInErrorEvent(error.message ?: "", AuthProvider.EMAIL))
                    when (error) {
                        InvalidPassword -> view.showPasswordScreen(password, showError = context.getString(R.string.autherror_invalid_password))
                        VerificationRetryRequired -> view.showVerificationRetryDialog()
                        VerificationRequired -> view.showVerificationDialog()
                        UnknownError -> view.showUnknownErrorDialog()
                    }
                }
            }
    }
}
