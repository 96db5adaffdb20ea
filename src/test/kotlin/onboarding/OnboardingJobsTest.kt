/*
 * Tests the onboarding sign-in steps under Robolectric by building an OnboardingViewModel from
 * real repositories and handlers, then running the same actions its click handler runs. Every
 * handler and the view model share one LoginViewModel, so each test runs an action and then reads
 * the resulting step from that shared state. The collaborators that take a scope share one
 * unconfined scope, so the work they launch runs on the calling thread until its first suspension.
 * Only the new-provider-user test starts the backend and Parse.
 */
package onboarding

import account.AccountResult
import account.AuthSource
import account.ParseAccountDataSource
import account.UserRemoteSource
import account3.AuthProvider
import analytics.AnalyticsTracker
import analytics.ParseAccountRepository
import analytics.PhoneRepository
import analytics.ProfileRepository
import app.AppContext
import app.account.Country
import app.backend.BackendJobsTest
import app.profile.ProfileParts.Companion.onIo
import app.di3.LocaleProvider
import app.links.ExternalLinks
import app.login.AppleSignInFlow
import app.login.ConnectionFlow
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
import app.signin.OnboardingManager
import app.signin.PhoneSignInController
import app.signin.SignInHandler
import app.signin.SignInLinkSender
import app.signin.SignInUseCase
import app.signin.UsernameLoginHandler
import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import me.ava.android.R
import me.ava.android.service.datastore.parse.ParseAccountHolder
import me.ava.android.startParse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewmodel2.ActivityHost

/** The sign-in jobs of the onboarding screen, through its view model's actions as its click handler runs them. */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val auth = FirebaseAuth.getInstance()
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * This single instance is passed to every handler and to the view model; the assertions read
     * state.state.value, so they only see a step if the action wrote to this same object.
     */
    private val state = LoginViewModel(context)
    /**
     * One UserPreferences and one SettingsRepository are built here and shared by every source and
     * repository that takes them. The Parse data source also reads the shared ParseAccountHolder.
     */
    private val viewModel = run {
        val tracker = AnalyticsTracker(arrayListOf(), DownloadStatusStore(context), scope, true)
        val preferences = UserPreferences(context, Json)
        val settings = SettingsRepository(context, LocaleProvider(context), Json)
        val authSource = AuthSource(auth, HttpClient(), settings)
        val parse = ParseAccountDataSource(context, ParseAccountHolder, preferences)
        val accounts = ParseAccountRepository(authSource, parse, preferences, tracker)
        val firebase = FirebaseAuthService(context, scope, auth)
        val profiles = ProfileRepository(preferences, UserRemoteSource(HttpClient(), "1.0", settings, authSource, preferences),
            parse, authSource, tracker, AppContext(context), scope)
        val links = ExternalLinks(tracker, scope)
        OnboardingViewModel(
            state, SignInUseCase(state, accounts, profiles, auth),
            SignInHandler(state, accounts, firebase, AppleSignInFlow(LocaleProvider(context), auth), tracker),
            PhoneSignInController(context, state, accounts, PhoneRepository(context), firebase, tracker),
            EmailSubmitter(state, accounts, tracker), AccountFormHandler(context, state, accounts, tracker),
            SignInLinkSender(state, accounts), UsernameLoginHandler(context, state, accounts, tracker),
            OnboardingManager(context, state, accounts, tracker, ConnectionFlow(context), links, scope),
            tracker, links, context,
        )
    }
    /**
     * setup() takes the host activity to resumed, so handlers can use it, and the back test can
     * check isFinishing after the last step.
     */
    private val activity = Robolectric.buildActivity(ActivityHost::class.java).setup().get()

    @Test
    fun anEmptyEmailIsRefused() = runBlocking {
        // Input made only of spaces keeps the email step and sets its error flag instead of moving
        // on.
        CodeSubmitAction(viewModel, "  ")()
        assertTrue((state.state.value as EmailState).showError)
    }

    @Test
    fun backGoesToTheStepBeforeAndClosesOnTheWelcomeStep() {
        state.email = "sam@example.com"
        // Handing the view model the current step acts as back. The password step returns to the
        // email step and carries the email set on the shared state just above.
        viewModel.handleViewState(PasswordState("sam@example.com", "x", false, isValidateEnabled = true), activity)
        assertEquals(EmailState("sam@example.com", false, true), state.state.value)
        // Back from the username step gives a default FinishState, not the password step.
        viewModel.handleViewState(UsernameState("sam", null, AuthProvider.EMAIL, true), activity)
        assertEquals(FinishState(), state.state.value)
        // Back on FinishState, the welcome step, finishes the activity.
        viewModel.handleViewState(FinishState(), activity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun passwordStrengthNeedsLengthAndEveryKindOfCharacter() {
        // Worked cases: empty gives NONE. Six characters of every kind are still WEAK, and so are
        // eight lowercase letters. Eight characters without a symbol give MEDIUM, as do seven
        // characters of every kind. Eight characters of every kind give STRONG. A space does not
        // count as a special character.
        assertEquals(PasswordStrength.NONE, evaluatePasswordStrength("").strength)
        assertEquals(PasswordStrength.WEAK, evaluatePasswordStrength("Ab1!xy").strength)
        assertEquals(PasswordStrength.WEAK, evaluatePasswordStrength("abcdefgh").strength)
        assertEquals(PasswordStrength.MEDIUM, evaluatePasswordStrength("Abcdefg1").strength)
        assertEquals(PasswordStrength.MEDIUM, evaluatePasswordStrength("Abcde1!").strength)
        assertEquals(PasswordStrength.STRONG, evaluatePasswordStrength("Abcdef1!").strength)
        assertFalse(evaluatePasswordStrength("Abcdef1 ").rules.hasSpecial)
    }

    @Test
    fun phoneSignInSendsACodeAndRejectsAShortOrWrongOne() = onIo {
        auth.signOut()
        state.setCountry(Country.US)
        state.showPhoneNumberInput("2025550123", null, true)
        // The US country and its national number become the full +1 number on the code step.
        EmailSubmitAction(viewModel, activity, Country.US, "2025550123")()
        assertEquals("+12025550123", (state.state.value as CodeState).phoneNumber)

        // A three-digit code is refused with the short-code message before any check against the
        // sent code.
        SmsCodeSubmitAction(viewModel, activity, "123")()
        assertEquals(context.getString(R.string.autherror_invalid_sms_short), (state.state.value as CodeState).showError)

        // Picks whichever of the two codes differs from the one that was sent, so this submission
        // never matches.
        val wrong = if (com.google.firebase.auth.PhoneAuthProvider.sentCode() == "000000") "111111" else "000000"
        SmsCodeSubmitAction(viewModel, activity, wrong)()
        val code = state.state.value as CodeState
        // A wrong code shows an error, keeps the submit button enabled for a retry and signs
        // nobody in.
        assertTrue(code.showError!!.isNotEmpty() && code.isValidateEnabled)
        assertEquals(null, auth.currentUser)
    }

    @Test
    fun aGoogleSignInThatCannotStartIsShownAsAnError() = onIo {
        // When the Google flow cannot start, the state ends on FinishState(false) and a dialog is
        // raised.
        GoogleSignInCoroutine(viewModel.phoneUseCase, activity)()
        assertEquals(FinishState(false), state.state.value)
        assertTrue(state.dialogState.value is Dialog)
    }

    /** A provider's new user (Apple here; Facebook and Google take the same steps) signs up: the backend has no account, the username step follows. */
    @Test
    fun aProvidersNewUserGoesOnToChooseAUsername() {
        BackendJobsTest.startBackend()
        BackendJobsTest.destroyParse()
        startParse(context, BackendJobsTest.BACKEND)
        // An anonymous sign-in gives the account update a current Firebase user.
        auth.signInAnonymously()
        state.provider = AuthProvider.APPLE
        // The nanoTime suffix makes the email new on every run, so the backend has no account for
        // it.
        val request = AccountResult(AuthProvider.APPLE, 3, "kim.${System.nanoTime()}@example.org", null)
        onIo { viewModel.phoneUseCase.run { handleResult(signInRepository.updateAccountDetails(request), AuthProvider.APPLE) } }
        // With no account found, the flow goes to the username step with an empty name.
        assertEquals(UsernameState("", null, AuthProvider.APPLE, false), state.state.value)
        // Signing out keeps this user from leaking into later tests in the same process.
        auth.signOut()
    }

    @Test
    fun aUsernameWithSymbolsIsRefusedBeforeAnyAccountIsMade() = runBlocking {
        // The surrounding spaces are trimmed, and the name comes back with the invalid-username
        // message. The step's provider is EMAIL, although GOOGLE was passed.
        ProviderSignInAction(viewModel, " sam<b> ", AuthProvider.GOOGLE)()
        assertEquals(UsernameState("sam<b>", context.getString(R.string.error_invalid_username), AuthProvider.EMAIL, false), state.state.value)
    }
}
