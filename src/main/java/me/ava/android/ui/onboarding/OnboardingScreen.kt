/*
 * Draws the onboarding step held in phoneFlow as a scrolling column. The country list is added
 * when countryFlow marks it visible, and an AlertDialog appears when errorFlow holds a Dialog.
 * Input takes one of three routes: most of it goes to a new OnboardingClickHandler with a kind
 * number and data; some calls on stateHolder swap the shown state directly; provider sign-ins and
 * the username step run suspend work on the view model's scope on IO. The voicing choice instead
 * runs on the activity's appScope. Dismissing or confirming the dialog sets dialogState back to
 * NoDialogState.
 */
package me.ava.android.ui.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.lifecycle.viewModelScope
import app.account.VerificationType
import app.login.state.AccountState
import app.login.state.CodeInputState
import app.login.state.CodeState
import app.login.state.Dialog
import app.login.state.EmailState
import app.login.state.FinishState
import app.login.state.HearingProfileState
import app.login.state.NoDialogState
import app.login.state.PasswordState
import app.login.state.PhoneNumberState
import app.login.state.ProgressState
import app.login.state.UsernameState
import app.login.state.VerifyEmailState
import app.signin.AccountFormHandler
import app.signin.AppleSignInAction
import app.signin.FacebookSignInCoroutine
import app.signin.GoogleSignInCoroutine
import app.sizes.AppDimens
import app.ui.compose.ScreenHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.ava.android.R
import me.ava.android.service.datastore.parse.ParseAccountHolder
import onboarding.AccountSelectAction
import onboarding.OnboardingClickHandler
import onboarding.ProviderSignInAction

/** The onboarding screen: the step of the view model's state, its country picker and its dialog. */
@Composable
fun OnboardingScreen(activity: OnboardingActivity) {
    val viewModel = activity.viewModel
    // Each of the three flows is collected as Compose state, so any emission recomposes the
    // screen.
    val state by viewModel.phoneFlow.collectAsState()
    val countries by viewModel.countryFlow.collectAsState()
    val dialog by viewModel.errorFlow.collectAsState()
    // Each input goes to the click handler of its kind (see OnboardingClickHandler).
    val click = { kind: Int, data: Any? -> OnboardingClickHandler(activity, kind).invoke(data) }
    // The block runs on the view model's scope on IO, so it survives recomposition and rotation
    // but ends when the view model is cleared. Ending in Unit lets the lambda serve as an onClick.
    val launch = { block: suspend () -> Unit -> viewModel.viewModelScope.launch(Dispatchers.IO) { block() }; Unit }
    // On opening, and not again when the screen is recreated: a signed-in user goes on to the step
    // it needs; otherwise a temporary account is made.
    rememberSaveable { launch { viewModel.authUseCase.signIn() }; true }
    AppDimens.Theme {
        val colors = AppDimens.LocalColors.current
        val dimens = AppDimens.LocalDimens.current
        Column(
            Modifier.fillMaxSize().background(colors.background).verticalScroll(rememberScrollState()).padding(dimens.XL),
            verticalArrangement = Arrangement.spacedBy(dimens.M),
        ) {
            // Every state's loading flag shows a spinner above the step. On the welcome step the
            // same flag also disables the temporary-account button.
            if (state.isLoading) CircularProgressIndicator()
            when (val s = state) {
                is FinishState -> {
                    // The email button swaps in an empty email step directly. The phone button
                    // only starts loading country codes on IO and sets no state here.
                    ScreenHeader(stringResource(R.string.onboarding_welcome), "")
                    Button({ viewModel.stateHolder.showEmailScreen("", false, false) }) { Text(stringResource(R.string.onboarding_email)) }
                    Button({ launch { viewModel.emailUseCase.loadCountryCodes() } }) { Text(stringResource(R.string.onboarding_phone)) }
                    Button({ launch { GoogleSignInCoroutine(viewModel.phoneUseCase, activity)() } }) { Text(stringResource(R.string.onboarding_google)) }
                    Button({ launch { FacebookSignInCoroutine(viewModel.phoneUseCase, activity)() } }) { Text(stringResource(R.string.onboarding_facebook)) }
                    Button({ launch { AppleSignInAction(viewModel.phoneUseCase, activity)() } }) { Text(stringResource(R.string.onboarding_apple)) }
                    // Goes on as the temporary account, once made.
                    TextButton({ viewModel.stateHolder.handleAccount(ParseAccountHolder.parseAccount.toAccount(), null) }, enabled = !s.isLoading) {
                        Text(stringResource(R.string.onboarding_temporary))
                    }
                }
                is EmailState -> {
                    ScreenHeader(stringResource(R.string.sign_in_title), "")
                    // The field shows s.email, so typed text appears only after the kind 11
                    // handler updates the state.
                    TextField(s.email, { click(11, it) }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.debug_email)) })
                    if (s.showError) Text(stringResource(R.string.onboarding_email_invalid), color = colors.primary)
                    // Continue sends kind 12 with the current email and stays disabled until the
                    // state enables it.
                    Button({ click(12, s.email) }, enabled = s.isValidateEnabled) { Text(stringResource(R.string.onboarding_continue)) }
                }
                is PasswordState -> {
                    // The isSgnUp flag chooses between the sign-up and sign-in titles, and the
                    // subtitle shows the email.
                    ScreenHeader(stringResource(if (s.isSgnUp) R.string.sign_up_title else R.string.sign_in_title), s.email)
                    // Password edits bypass the click handler: each keystroke rebuilds the
                    // password step with a strength computed by AccountFormHandler.
                    TextField(
                        s.password,
                        { viewModel.stateHolder.showPasswordScreen(it, AccountFormHandler.evaluatePasswordStrength(it)) },
                        Modifier.fillMaxWidth(),
                        label = { Text(stringResource(R.string.debug_password)) },
                        visualTransformation = PasswordVisualTransformation(),
                    )
                    // Strength is shown only when signing up.
                    if (s.isSgnUp) Text(stringResource(R.string.onboarding_password_strength, s.passwordValidity.strength.name))
                    s.showError?.let { Text(it, color = colors.primary) }
                    s.showSuccess?.let { Text(it) }
                    // Kind 0 receives the sign-up flag rather than the password, which stays in
                    // the state. Kind 1, the reset, receives the email and is offered only when
                    // signing in.
                    Button({ click(0, s.isSgnUp) }, enabled = s.isValidateEnabled) { Text(stringResource(R.string.onboarding_continue)) }
                    if (!s.isSgnUp) TextButton({ click(1, s.email) }) { Text(stringResource(R.string.onboarding_password_reset)) }
                }
                is VerifyEmailState -> {
                    ScreenHeader(stringResource(R.string.accountlogin_verify_title), stringResource(R.string.accountlogin_verify_caption, s.email))
                    // There is one button per entry in s.apps, labelled by the package manager.
                    // Kind 2 receives the entry itself.
                    s.apps.forEach { app ->
                        Button({ click(2, app) }) { Text(app.loadLabel(activity.packageManager).toString()) }
                    }
                }
                is PhoneNumberState -> {
                    ScreenHeader(stringResource(R.string.sign_in_title), "")
                    // Tapping the selected country makes the country list visible. Its label joins
                    // the name and the dialling prefix, for example "France +33".
                    TextButton({ viewModel.stateHolder.setCountryListVisible(true) }) {
                        Text("${countries.selectedCountry.name} +${countries.selectedCountry.phoneNumberPrefix}")
                    }
                    // Each edit sends kind 7, and continue sends kind 8 with the number.
                    TextField(s.number, { click(7, it) }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.onboarding_phone_number)) })
                    s.showError?.let { Text(it, color = colors.primary) }
                    Button({ click(8, s.number) }, enabled = s.isValidateEnabled) { Text(stringResource(R.string.onboarding_continue)) }
                }
                is CodeState -> {
                    ScreenHeader(stringResource(R.string.onboarding_code, s.phoneNumber), "")
                    // Each code edit sends kind 9, and continue sends kind 10 with the code.
                    TextField(s.code, { click(9, it) }, Modifier.fillMaxWidth())
                    s.showError?.let { Text(it, color = colors.primary) }
                    Button({ click(10, s.code) }, enabled = s.isValidateEnabled) { Text(stringResource(R.string.onboarding_continue)) }
                }
                is UsernameState -> {
                    ScreenHeader(stringResource(R.string.onboarding_username), "")
                    TextField(s.username, { click(3, it) }, Modifier.fillMaxWidth())
                    s.showError?.let { Text(it, color = colors.primary) }
                    // The username and the step's provider go to ProviderSignInAction, which runs
                    // on IO through the launch helper.
                    Button({ launch { ProviderSignInAction(viewModel, s.username, s.provider)() } }, enabled = s.isValidateEnabled) {
                        Text(stringResource(R.string.onboarding_continue))
                    }
                }
                is HearingProfileState -> {
                    ScreenHeader(stringResource(R.string.hearing_profile_greeting, s.username), stringResource(R.string.hearing_profile_caption))
                    // All three buttons send kind 4 and differ only in the AccountState value they
                    // pass.
                    Button({ click(4, AccountState.Deaf) }) { Text(stringResource(R.string.hearing_profile_deaf)) }
                    Button({ click(4, AccountState.HardOfHearing) }) { Text(stringResource(R.string.hearing_profile_hard_of_hearing)) }
                    Button({ click(4, AccountState.Hearing) }) { Text(stringResource(R.string.hearing_profile_hearing)) }
                    s.error?.let { Text(it, color = colors.primary) }
                }
                is CodeInputState -> {
                    // Both buttons pass the hearing state that this step carries; yes passes true
                    // and no passes false.
                    ScreenHeader(stringResource(R.string.onboarding_voicing), "")
                    // The profile's save runs on in the app's scope once the conversation has opened and closed this screen.
                    Button({ activity.appScope.launch { AccountSelectAction(viewModel, true, s.hearingState)() } }) { Text(stringResource(R.string.onboarding_yes)) }
                    Button({ activity.appScope.launch { AccountSelectAction(viewModel, false, s.hearingState)() } }) { Text(stringResource(R.string.onboarding_no)) }
                    s.error?.let { Text(it, color = colors.primary) }
                }
                ProgressState -> {
                    // Kind 5 receives the verification type to try next, either EMAIL or PHONE.
                    Button({ click(5, VerificationType.EMAIL) }) { Text(stringResource(R.string.onboarding_try_email)) }
                    Button({ click(5, VerificationType.PHONE) }) { Text(stringResource(R.string.onboarding_try_phone)) }
                }
                else -> Unit
            }
        }
        // The country list is composed after the step column, fills the size on the background
        // colour, and sends kind 6 with the picked country.
        if (countries.isVisible) {
            LazyColumn(Modifier.fillMaxSize().background(colors.background)) {
                items(countries.list) { country ->
                    TextButton({ click(6, country) }) { Text("${country.name} +${country.phoneNumberPrefix}") }
                }
            }
        }
        (dialog as? Dialog)?.let { d ->
            AlertDialog(
                onDismissRequest = { viewModel.stateHolder.dialogState.value = NoDialogState },
                confirmButton = { TextButton({ viewModel.stateHolder.dialogState.value = NoDialogState }) { Text(d.cta) } },
                title = { Text(d.title) },
                text = { Text(d.body) },
            )
        }
    }
}
