/*
 * Runs a multi-step login flow by publishing one screen state at a time through a StateFlow, with
 * separate flows for the country picker and for dialogs. Screen methods store their input in
 * mutable fields, most treating null as "keep the stored value", then emit a new immutable state
 * built from those fields. Later screens, such as the code and password steps, therefore reuse
 * what earlier ones collected. Dialogs capture the screen state current when they are raised, and
 * reset or resetFields clear the fields and return to FinishState.
 */
package app.login.state

import account3.Account
import account3.AccountStatus
import account3.AuthProvider
import android.content.Context
import android.telephony.PhoneNumberUtils
import app.account.Country
import cleanup.Resettable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import me.ava.android.R

class LoginViewModel(val context: Context) : Resettable {
    /**
     * Current screen; starts as FinishState, which reset and resetFields also restore.
     */
    val mutableState = MutableStateFlow<LoginViewState>(FinishState())
    val state = mutableState.asStateFlow()

    val countryListState = MutableStateFlow(CountryListViewState())
    val countryListStateFlow = countryListState.asStateFlow()

    /**
     * Dialogs live apart from the screen state, so raising one doesn't replace the screen;
     * NoDialogState means none is shown.
     */
    val dialogState = MutableStateFlow<LoginEvent>(NoDialogState)
    val dialogStateFlow = dialogState.asStateFlow()

    /**
     * Inputs gathered across steps; they outlive each emitted state, so later screens read them
     * back.
     */
    var phoneNumber = ""
    var code = ""
    var email = ""
    var password = ""
    var username = ""
    /**
     * Set by the phone, email or Google calls and copied into later states; neither reset clears
     * it or hearingType.
     */
    var provider = AuthProvider.EMAIL
    var hearingType = AccountState.Hearing

    /**
     * Passed on as PasswordState.isSgnUp.
     */
    var isSubmitting = false

    /**
     * Country selection survives, since countryListState is untouched.
     */
    override fun reset() {
        email = ""
        password = ""
        username = ""
        phoneNumber = ""
        code = ""
        isSubmitting = false
        mutableState.value = FinishState()
        dialogState.value = NoDialogState
    }

    /**
     * Reformats the stored phoneNumber, so showPhoneNumberInput must run first; formatNumberToE164
     * gives null for an unparsable number, which becomes "". Example: 4155550100 with US gives
     * +14155550100.
     */
    fun showCodeScreen(code: String?, showError: String?, isValidateEnabled: Boolean) {
        this.code = code ?: this.code
        val iso = countryListState.value.selectedCountry.isoCode.uppercase()
        val e164 = PhoneNumberUtils.formatNumberToE164(phoneNumber, iso).orEmpty()
        mutableState.value = CodeState(this.code, e164, showError, isValidateEnabled)
    }

    fun showPhoneNumberInput(number: String?, showError: String?, isValidateEnabled: Boolean) {
        // Choosing the phone resets provider, and a null number keeps the one entered.
        provider = AuthProvider.PHONE_NUMBER
        phoneNumber = number ?: phoneNumber
        val iso = countryListState.value.selectedCountry.isoCode.uppercase()
        // Both the raw and E.164 forms go into the state; a partial number yields an empty E.164
        // string.
        val e164 = PhoneNumberUtils.formatNumberToE164(phoneNumber, iso).orEmpty()
        mutableState.value = PhoneNumberState(phoneNumber, e164, showError, isValidateEnabled)
    }

    /**
     * isSubmitting tells sign-up from sign-in. A null password or validity keeps the current one.
     */
    fun showPasswordScreen(
        password: String?,
        passwordValidity: PasswordValidity? = null,
        showError: String? = null,
        showSuccess: String? = null,
    ) {
        // Falls back to the validity already on screen, else a fresh PasswordValidity when coming
        // from another screen.
        val validity = passwordValidity ?: (state.value as? PasswordState)?.passwordValidity ?: PasswordValidity()
        this.password = password ?: this.password
        // Validate is enabled whenever some password is stored, whatever its validity.
        mutableState.value = PasswordState(
            email, this.password, isSubmitting, validity, showError, showSuccess,
            isValidateEnabled = this.password.isNotEmpty(),
        )
    }

    fun setCountryListVisible(isVisible: Boolean) {
        countryListState.value = countryListStateFlow.value.copy(isVisible = isVisible)
    }

    /**
     * Like the phone path, this also switches provider, here to EMAIL.
     */
    fun showEmailScreen(email: String?, showError: Boolean, isValidateEnabled: Boolean) {
        provider = AuthProvider.EMAIL
        this.email = email ?: this.email
        mutableState.value = EmailState(this.email, showError, isValidateEnabled)
    }

    /**
     * Body embeds the stored email, so it should be set before this is shown.
     */
    fun showVerificationDialog() {
        val state = state.value
        val title = context.getString(R.string.accountlogin_verify_title)
        val body = context.getString(R.string.accountlogin_verify_caption, email)
        val cta = context.getString(R.string.common_done)
        dialogState.value = Dialog(state, title, body, cta)
    }

    fun showUnknownErrorDialog() {
        val state = state.value
        val title = context.getString(R.string.fragment_accountlogin_error_unknown_caption)
        val body = context.getString(R.string.fragment_accountlogin_error_unknown_title)
        val cta = context.getString(R.string.common_done)
        dialogState.value = Dialog(state, title, body, cta)
    }

    fun showVerificationRetryDialog() {
        val state = state.value
        val title = context.getString(R.string.accountlogin_verify_title)
        val body = context.getString(R.string.accountlogin_verify_caption, email)
        val cta = context.getString(R.string.common_done)
        dialogState.value = Dialog(state, title, body, cta)
    }

    /**
     * A null or blank message raises nothing and leaves any current dialog in place.
     */
    fun showErrorMessage(message: String?) {
        if (!message.isNullOrBlank()) {
            val state = state.value
            val title = context.getString(R.string.fragment_accountlogin_error_unknown_caption)
            val cta = context.getString(R.string.common_done)
            dialogState.value = Dialog(state, title, message, cta)
        }
    }

    /**
     * Replaces the screen with FinishState carrying the flag; provider becomes GOOGLE only when
     * loading starts.
     */
    fun setGoogleLoading(isLoading: Boolean) {
        mutableState.value = FinishState(isLoading)
        if (isLoading) {
            provider = AuthProvider.GOOGLE
        }
    }

    /**
     * Builds the state from the stored provider and username, so those should be set first.
     */
    fun setHearingProfileLoading(isLoading: Boolean) {
        mutableState.value = HearingProfileState(provider, username, isLoading = isLoading)
    }

    /**
     * Unlike reset, keeps phoneNumber and code.
     */
    fun resetFields() {
        email = ""
        password = ""
        username = ""
        isSubmitting = false
        mutableState.value = FinishState()
        dialogState.value = NoDialogState
    }

    fun setCountry(country: Country) {
        countryListState.value = countryListStateFlow.value.copy(selectedCountry = country)
    }

    fun handleAccount(account: Account, xpsName: String?) {
        username = account.userName
        // Without a display name the user is asked to pick a username first
        if (account.avaName.isBlank()) {
            // A given xpsName overrides the account's userName; validate is enabled only if the
            // result is non-empty.
            username = xpsName ?: username
            showUsername(username, isValidateEnabled = username.isNotEmpty())
        } else if (account.hearingProfile == AccountStatus.Unknown) {
            mutableState.value = HearingProfileState(provider, username)
        } else {
            mutableState.value = EmptyState
        }
    }

    /**
     * Stores the name as given, even if blank, and reuses the current provider.
     */
    fun showUsername(username: String, showError: String? = null, isValidateEnabled: Boolean) {
        this.username = username
        mutableState.value = UsernameState(username, showError, provider, isValidateEnabled)
    }

    /**
     * A null type keeps the stored one, which starts as AccountState.Hearing.
     */
    fun showHearingScreen(hearingType: AccountState?) {
        hearingType?.let { this.hearingType = it }
        mutableState.value = CodeInputState(provider, this.hearingType)
    }
}
