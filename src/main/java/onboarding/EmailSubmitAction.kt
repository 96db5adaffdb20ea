package onboarding

import me.ava.android.R
import android.telephony.PhoneNumberUtils
import android.util.Patterns
import app.account.Country
import app.login.state.PhoneNumberState
import viewmodel2.ActivityHost

class EmailSubmitAction(
    private val viewModel: OnboardingViewModel,
    private val activity: ActivityHost,
    private val country: Country,
    private val email: String
) {
    /**
     * Shows the phone step loading, then sends the input on only if it normalises to a number
     * matching Patterns.PHONE.
     */
    suspend operator fun invoke() {
        val controller = viewModel.emailUseCase
        val loginViewModel = viewModel.stateHolder
        val stateFlow = loginViewModel.mutableState

        val currentState = stateFlow.value
        // An existing PhoneNumberState keeps its number and error; any other state is rebuilt from
        // the view model's number and selected country. Both disable validation while loading.
        val resetState = when (currentState) {
            is PhoneNumberState -> PhoneNumberState(
                number = currentState.number,
                phoneNumber = currentState.phoneNumber,
                showError = currentState.showError,
                isValidateEnabled = false,
                isLoading = true
            )

            else -> {
                val phoneNumber = loginViewModel.phoneNumber
                val isoCode = loginViewModel.countryListState.value.selectedCountry.isoCode
                val region = isoCode.uppercase()
                // formatNumberToE164 returns null for unparseable input, so phoneNumber falls back
                // to an empty string.
                val e164 = PhoneNumberUtils.formatNumberToE164(phoneNumber, region) ?: ""

                PhoneNumberState(
                    number = phoneNumber,
                    phoneNumber = e164,
                    isValidateEnabled = false,
                    isLoading = true
                )
            }
        }
        stateFlow.value = resetState

        val region = country.isoCode.uppercase()
        val normalized = PhoneNumberUtils.formatNumberToE164(email, region)
        val pattern = Patterns.PHONE
        // A null, empty or pattern-failing result becomes null.
        val phoneNumber = normalized.takeUnless { normalized -> normalized.isNullOrEmpty() || !pattern.matcher(normalized).matches() }

        if (phoneNumber != null) {
            controller.requestSmsCode(activity, phoneNumber)

        } else {
            val errorMessage = controller.context.getString(R.string.error_submit_email)
            loginViewModel.showPhoneNumberInput(null, errorMessage, false)
        }
    }
}
