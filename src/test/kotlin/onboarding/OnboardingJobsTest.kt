package onboarding

import account.AuthSource
import account.ParseAccountDataSource
import account3.AuthProvider
import analytics.AnalyticsTracker
import analytics.ParseAccountRepository
import analytics.PhoneRepository
import app.account.Country
import app.di3.LocaleProvider
import app.login.AppleSignInFlow
import app.login.FirebaseAuthService
import app.login.state.CodeState
import app.login.state.Dialog
import app.login.state.EmailState
import app.login.state.FinishState
import app.login.state.LoginViewModel
import app.login.state.PasswordState
import app.login.state.PasswordStrength
import app.login.state.UsernameState
import app.prefs.DownloadStatusStore
import app.prefs.SettingsRepository
import app.prefs.UserPreferences
import app.signin.AccountFormHandler
import app.signin.AccountFormHandler.Companion.evaluatePasswordStrength
import app.signin.EmailSubmitter
import app.signin.GoogleSignInCoroutine
import app.signin.PhoneSignInController
import app.signin.SignInHandler
import app.signin.UsernameLoginHandler
import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import me.ava.android.R
import me.ava.android.service.datastore.parse.ParseAccountHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewmodel2.ActivityHost

/** The sign-in jobs of the onboarding screen, through the use cases its view model holds. */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val auth = FirebaseAuth.getInstance()
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val state = LoginViewModel(context)
    private val tracker = AnalyticsTracker(arrayListOf(), DownloadStatusStore(context), scope, true)
    private val accounts = run {
        val preferences = UserPreferences(context, Json)
        val authSource = AuthSource(auth, HttpClient(), SettingsRepository(context, LocaleProvider(context), Json))
        ParseAccountRepository(authSource, ParseAccountDataSource(context, ParseAccountHolder, preferences), preferences, tracker)
    }
    private val firebase = FirebaseAuthService(context, scope, auth)
    private val activity = Robolectric.buildActivity(ActivityHost::class.java).setup().get()

    @Test
    fun emailSignUpChecksTheFieldAndThePasswordRules() = runBlocking {
        EmailSubmitter(state, accounts, tracker).submitEmail("  ")
        assertTrue((state.state.value as EmailState).showError)

        state.email = "sam@example.com"
        AccountFormHandler(context, state, accounts, tracker).submitEmail("sam@example.com", "ab1", true)
        val password = state.state.value as PasswordState
        assertEquals(context.getString(R.string.autherror_invalid_password), password.showError)
        assertFalse(password.passwordValidity.rules.hasMinLength)
        assertFalse(password.isLoading)
    }

    @Test
    fun passwordStrengthNeedsLengthAndEveryKindOfCharacter() {
        assertEquals(PasswordStrength.NONE, evaluatePasswordStrength("").strength)
        assertEquals(PasswordStrength.WEAK, evaluatePasswordStrength("Ab1!xy").strength)
        assertEquals(PasswordStrength.WEAK, evaluatePasswordStrength("abcdefgh").strength)
        assertEquals(PasswordStrength.MEDIUM, evaluatePasswordStrength("Abcdefg1").strength)
        assertEquals(PasswordStrength.MEDIUM, evaluatePasswordStrength("Abcde1!").strength)
        assertEquals(PasswordStrength.STRONG, evaluatePasswordStrength("Abcdef1!").strength)
        assertFalse(evaluatePasswordStrength("Abcdef1 ").rules.hasSpecial)
    }

    @Test
    fun phoneSignInSendsACodeAndRejectsAShortOrWrongOne() = runBlocking {
        auth.signOut()
        state.setCountry(Country.US)
        state.showPhoneNumberInput("2025550123", null, true)
        val phone = PhoneSignInController(context, state, accounts, PhoneRepository(context), firebase, tracker)
        phone.requestSmsCode(activity, "+12025550123")
        assertEquals("+12025550123", (state.state.value as CodeState).phoneNumber)

        phone.verifySmsCode(activity, "123")
        assertEquals(context.getString(R.string.autherror_invalid_sms_short), (state.state.value as CodeState).showError)

        val wrong = if (com.google.firebase.auth.PhoneAuthProvider.sentCode() == "000000") "111111" else "000000"
        phone.verifySmsCode(activity, wrong)
        val code = state.state.value as CodeState
        assertTrue(code.showError!!.isNotEmpty() && code.isValidateEnabled)
        assertEquals(null, auth.currentUser)
    }

    @Test
    fun aGoogleSignInThatCannotStartIsShownAsAnError() = runBlocking {
        GoogleSignInCoroutine(SignInHandler(state, accounts, firebase, AppleSignInFlow(LocaleProvider(context), auth), tracker), activity)()
        assertEquals(FinishState(false), state.state.value)
        assertTrue(state.dialogState.value is Dialog)
    }

    @Test
    fun aUsernameWithSymbolsIsRefusedBeforeAnyAccountIsMade() = runBlocking {
        UsernameLoginHandler(context, state, accounts, tracker).signInWithUsername(" sam<b> ", AuthProvider.GOOGLE)
        assertEquals(UsernameState("sam<b>", context.getString(R.string.error_invalid_username), AuthProvider.EMAIL, false), state.state.value)
    }
}
