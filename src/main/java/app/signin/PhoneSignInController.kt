package app.signin

import me.ava.android.R
import analytics.AnalyticsTracker
import analytics.ParseAccountRepository
import analytics.PhoneRepository
import analytics.events.SignUpSelectProviderEvent
import analytics.events.SignedInErrorEvent
import android.content.Context
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import app.account.PhoneSignIn
import app.login.FirebaseAuthService
import app.login.state.CodeState
import app.login.state.CountryListViewState
import app.login.state.LoginViewModel
import account3.AuthProvider
import viewmodel2.ActivityHost
import java.util.Locale

/**
 * Coordinates the phone number authentication flow from start to finish.
 *
 * @property context Android context for resources and formatting.
 * @property view Presentation model used to update UI state.
 * @property authRepository Repository for linking authenticated accounts.
 * @property phoneRepository Repository providing country data and formatting.
 * @property smsCodeService Service that sends and verifies SMS codes.
 * @property sessionStore Analytics tracker for sign-in events.
 */
class PhoneSignInController(
    val context: Context,
    private val view: LoginViewModel,
    private val authRepository: ParseAccountRepository,
    private val phoneRepository: PhoneRepository,
    private val smsCodeService: FirebaseAuthService,
    private val sessionStore: AnalyticsTracker,
) {
    /** Credential returned by [FirebaseAuthService.verifyPhoneNumber] while the SMS code is pending. */
    private var pendingSession: PhoneSignIn? = null

    /**
     * Preloads supported country codes and notifies analytics.
     */
    suspend fun loadCountryCodes() {
        // The provider choice is tracked before the input screen is shown.
        sessionStore.trackEvent(SignUpSelectProviderEvent(AuthProvider.PHONE_NUMBER))
        view.showPhoneNumberInput(null, null, false)
        // The country list is published before the default country is selected.
        val countries = phoneRepository.fetchCountries()
        view.countryListState.value = CountryListViewState(list = countries)
        view.setCountry(phoneRepository.fetchDefaultCountry())
    }

    /**
     * Updates the account details once phone verification completes.
     *
     * @param phoneSignIn Verified credential returned by the session.
     */
    suspend fun handleVerificationResult(phoneSignIn: PhoneSignIn) {
        authRepository.updateAccountDetails(phoneSignIn)
            .onSuccess { view.handleAccount(it.account, it.externalAccountName) }
            .onFailure { e -> view.showCodeScreen(null, e.localizedMessage, true) }
    }

    /**
     * Initiates the SMS delivery and transitions to the code entry screen.
     *
     * @param activityHost Activity host required by the phone source.
     * @param phoneNumber Fully formatted phone number including country code.
     */
    suspend fun requestSmsCode(activityHost: ActivityHost, phoneNumber: String) {
        // Sends the SMS. The result is either a credential that is already verified or one still
        // waiting for a code.
        smsCodeService.verifyPhoneNumber(activityHost, phoneNumber).fold(
            onSuccess = { session ->
                if (session.verified) {
                    // An already verified credential skips code entry.
                    handleVerificationResult(session)
                } else {
                    // Kept for verifySmsCode to complete with the entered code.
                    pendingSession = session
                    // SMS has been sent, show the code entry screen
                    view.showCodeScreen("", null, false)
                }
            },
            onFailure = { error ->
                sessionStore.trackEvent(SignedInErrorEvent(error.message ?: "", AuthProvider.PHONE_NUMBER))
                view.showPhoneNumberInput(null, error.localizedMessage, true)
            }
        )
    }

    /**
     * Validates and submits the provided SMS verification code.
     *
     * @param activityHost Activity host supplied by the caller.
     * @param code Six digit confirmation code entered by the user.
     */
    suspend fun verifySmsCode(activityHost: ActivityHost, code: String) {
        // Loading is set before validation; each early exit below sends isLoading=false.
        view.mutableState.value = if (view.mutableState.value is CodeState) {
            (view.mutableState.value as CodeState).copy(isValidateEnabled = false, isLoading = true)
        } else {
            // Cast fails with ClassCastException if the country list state was never loaded. An
            // unparseable number becomes an empty string.
            val country = (view.countryListState.value as CountryListViewState).selectedCountry
            CodeState(
                view.code,
                PhoneNumberUtils.formatNumberToE164(view.phoneNumber, country.isoCode.uppercase(Locale.ROOT)) ?: "",
                isValidateEnabled = false,
                isLoading = true
            )
        }
        // Simple validation error shown directly to the user
        if (code.isEmpty() || code.length != 6 || !TextUtils.isDigitsOnly(code)) {
            // Validation happens locally, so the code is never sent to the service and no
            // analytics event is recorded.
            view.showCodeScreen(code, context.getString(R.string.autherror_invalid_sms_short), false)
            return
        }
        // Copied to a local so the null check holds for the call below.
        val session = pendingSession
        // With no pending credential there is nothing to verify, so the user returns to phone
        // number entry.
        if (session == null) {
            view.showPhoneNumberInput(null, null, true)
            return
        }
        smsCodeService.verifyPhoneCode(activityHost, session, code)
            .onSuccess { handleVerificationResult(PhoneSignIn(session.phoneNumber, session.verificationId, true)) }
            .onFailure { error ->
                sessionStore.trackEvent(SignedInErrorEvent(error.message ?: "", AuthProvider.PHONE_NUMBER))
                view.showCodeScreen(null, error.localizedMessage, true)
            }
    }

}
