/*
 * Routes every onboarding UI callback through one function type. The kind fixed at construction
 * picks the branch, and data is cast to the type that branch expects, so a mismatched payload
 * throws ClassCastException. Field edits (kinds 3, 7, 9 and 11) update stateHolder at once with a
 * freshly computed validate flag. Submits and selections launch an action class or a use-case call
 * on Dispatchers.IO in viewModelScope. Kind 2 opens another app from the activity, and any kind
 * outside 0 to 11 is treated as a code submission.
 */
package onboarding

import android.content.pm.ResolveInfo
import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.viewModelScope
import app.account.Country
import app.account.VerificationType
import app.login.state.AccountState
import app.util3.CrashlyticsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.ava.android.ui.onboarding.OnboardingActivity
import viewmodel2.ValidationPatterns

class OnboardingClickHandler(
    private val activity: OnboardingActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val enabled = data as Boolean
                val viewModel = activity.viewModel
                // Work runs on Dispatchers.IO in viewModelScope and is cancelled when the view
                // model is cleared.
                // The password step's submit; enabled tells sign-up from sign-in.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // The email and password are read from stateHolder when the coroutine runs,
                    // not at the moment of the click.
                    VerifyCodeAction(viewModel, viewModel.stateHolder.email, viewModel.stateHolder.password, enabled).invoke()
                }
            }
            1 -> {
                val text = data as String
                val viewModel = activity.viewModel
                // The password step's reset link, sent to the email entered.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.codeUseCase.sendPasswordReset(text)
                }
            }
            2 -> {
                val resolveInfo = data as ResolveInfo
                // getLaunchIntentForPackage returns null when the package has no launcher entry.
                // The resulting failure is caught, logged, and an unknown error is shown.
                try {
                    val packageName = resolveInfo.activityInfo.packageName
                    val launchIntent = activity.packageManager.getLaunchIntentForPackage(packageName)
                    activity.startActivity(launchIntent)
                } catch (e: Throwable) {
                    CrashlyticsLogger.logRecord("VerifyEmailUseCase", "openEmailApp error: " + e.message, e)
                    activity.runOnUiThread { activity.viewModel.stateHolder.showUnknownErrorDialog() }
                }
            }
            3 -> {
                val phone = data as String
                // The text is stored exactly as entered, and only its trimmed form is validated.
                // For example, " Ann " enables submit if "Ann" is a valid display name.
                activity.viewModel.stateHolder.showUsername(
                    phone,
                    isValidateEnabled = ValidationPatterns.isValidDisplayName(phone.trim()),
                )
            }
            4 -> {
                val state = data as AccountState
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.accountUseCase.startOnboarding(activity, state)
                }
            }
            5 -> {
                val type = data as VerificationType
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    ChannelSelectAction(viewModel, type, activity).invoke()
                }
            }
            6 -> {
                val country = data as Country
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // Choosing a country also hides the country list. Both calls run on the IO
                    // dispatcher, in this order.
                    viewModel.stateHolder.setCountry(country)
                    viewModel.stateHolder.setCountryListVisible(false)
                }
            }
            7 -> {
                val email = data as String
                val currentDial = activity.viewModel.countryFlow.value.selectedCountry.phoneNumberPrefix
                // For example, prefix 44 and input 7911123456 give "+447911123456", which is
                // checked against Patterns.PHONE. The unprefixed input is what gets stored.
                val fullNumber = "+" + currentDial + email

                val isValidPhone = fullNumber.takeIf { it.isNotEmpty() && Patterns.PHONE.matcher(it).matches() } != null

                activity.viewModel.stateHolder.showPhoneNumberInput(
                    number = email,
                    showError = null,
                    isValidateEnabled = isValidPhone
                )
            }
            8 -> {
                val text = data as String
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // The selected country is read when the coroutine starts. EmailSubmitAction
                    // then checks the text as a phone number for that country's region.
                    EmailSubmitAction(viewModel, activity, viewModel.countryFlow.value.selectedCountry, text).invoke()
                }
            }
            9 -> {
                val phoneNumber = data as String
                val state = activity.viewModel
                // Only digits are kept, and at most six of them
                val filteredPhone = if (TextUtils.isDigitsOnly(phoneNumber) && phoneNumber.length <= 6) {
                    phoneNumber
                } else {
                    null
                }
                // Validation needs exactly six digits. "12345" is kept but leaves validate off,
                // "123456" turns it on, and "12a" or "1234567" stores a null code with validate
                // off.
                val isValid = (phoneNumber.isNotEmpty() && phoneNumber.length == 6) && TextUtils.isDigitsOnly(
                    phoneNumber,
                )
                state.stateHolder.showCodeScreen(
                    code = filteredPhone,
                    showError = null,
                    isValidateEnabled = isValid,
                )
            }
            10 -> {
                val code = data as String
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // The SMS code goes to emailUseCase, the PhoneSignInController, together with
                    // the activity host.
                    SmsCodeSubmitAction(viewModel, activity, code).invoke()
                }
            }
            11 -> {
                val secret = data as String
                // The entered text is kept untrimmed, and the error flag is cleared on each call.
                // Submit is enabled only if the trimmed text is non-empty and matches
                // ValidationPatterns.emailPattern.
                activity.viewModel.stateHolder.showEmailScreen(
                    email = secret,
                    showError = false,
                    isValidateEnabled =
                        secret.trim().let { sanitized ->
                            sanitized.isNotEmpty() && ValidationPatterns.emailPattern.matcher(sanitized).matches()
                        },
                )
            }
            else -> {
                val code = data as String
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // CodeSubmitAction passes this string to socialUseCase.submitEmail.
                    CodeSubmitAction(viewModel, code).invoke()
                }
            }
        }
    }
}
