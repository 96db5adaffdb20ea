package me.ava.android.ui.onboarding

import android.Manifest
import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import account3.AccountStatus
import analytics.ProfileRepository
import app.login.state.LoginViewModel
import app.prefs.UserPreferences
import com.google.firebase.auth.PhoneAuthProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import me.ava.android.ui.conversation.ConversationActivity
import org.koin.core.context.GlobalContext
import androidx.test.core.app.ActivityScenario
import app.backend.BackendJobsTest
import app.profile.ProfileParts
import app.profile.ProfileParts.Companion.onIo
import com.google.firebase.auth.FirebaseAuth
import com.parse.ParseObject
import com.parse.ParseQuery
import me.ava.android.startParse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sign-up on the onboarding screen, driven through its views, on the app's Koin graph. */
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    /** Opens the screen on the backend stand-in; its start makes a temporary account and signs it in. */
    private fun start(): ActivityScenario<OnboardingActivity> {
        val url = BackendJobsTest.BACKEND
        BackendJobsTest.startBackend()
        ProfileParts.startApp(url)
        BackendJobsTest.destroyParse()
        startParse(RuntimeEnvironment.getApplication(), url)
        return launch()
    }

    private fun launch(): ActivityScenario<OnboardingActivity> {
        // A session left from an earlier try: no account is found for it.
        val earlier = FirebaseAuth.getInstance().apply { signInAnonymously() }.currentUser
        // INTERNET is granted at install (a normal permission); Robolectric grants nothing itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        val screen = ActivityScenario.launch(OnboardingActivity::class.java)
        // The temporary account is made and signed in, and the welcome step's progress is over (the
        // query of the screen comes first: it lets the main looper run).
        compose.waitUntil(20000) {
            compose.onAllNodes(hasText("Try without an account") and isEnabled()).fetchSemanticsNodes().isNotEmpty() &&
                FirebaseAuth.getInstance().currentUser !== earlier
        }
        return screen
    }

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun emailSignUpChecksThePasswordAndCreatesTheAccount() {
        val screen = start()
        compose.onNodeWithText("Continue with email").performClick()
        compose.onNodeWithText("Continue").assertIsNotEnabled()
        compose.onNodeWithText("Email").performTextInput("new.${System.nanoTime()}@example.com")
        compose.onNodeWithText("Continue").assertIsEnabled().performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithTextCount("Create your account") > 0 }
        // Recreated (turned, say), the screen keeps its step: the start's sign-in does not run again.
        screen.recreate()
        Thread.sleep(3000)
        compose.waitUntil(5000) { compose.onAllNodesWithTextCount("Create your account") > 0 }
        compose.onNodeWithText("Password").performTextInput("abc")
        compose.onNodeWithText("Strength: WEAK").assertExists()
        compose.onNodeWithText("Continue").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithTextCount("The password is not valid.") > 0 }
        // A valid password signs the new user up (the stand-in's mail is verified at once); the chosen name makes its account.
        compose.onNodeWithText("Password").performTextInput("def1")
        compose.onNodeWithText("Continue").performClick()
        compose.waitUntil(20000) { compose.onAllNodesWithTextCount("Your name") > 0 }
        val name = "Zed ${System.nanoTime()}"
        compose.onNode(hasSetTextAction()).performTextInput(name)
        compose.onNodeWithText("Continue").performClick()
        compose.waitUntil(20000) { compose.onAllNodesWithTextCount("Hi $name") > 0 }
        assertEquals(1, onIo { ParseQuery.getQuery<ParseObject>("Account").whereEqualTo("userName", name).count() })
    }

    @Test
    fun aFacebookErrorIsShownAndATemporaryUserGoesOnToTheHearingProfile() {
        start()
        // No Facebook account on this machine: the login's error is shown, and the welcome step stays.
        compose.onNodeWithText("Continue with Facebook").performClick()
        compose.waitUntil(20000) { compose.onAllNodesWithTextCount("No Facebook account on this device") > 0 }
        compose.onNodeWithText("Done").performClick()
        compose.onNodeWithText("Try without an account").performClick()
        compose.waitUntil(20000) { compose.onAllNodesWithTextCount("Hi Guest") > 0 }
    }

    private fun tap(text: String) {
        compose.waitUntil(20000) { compose.onAllNodesWithTextCount(text) > 0 }
        compose.onNodeWithText(text).performClick()
    }

    /** Waits until the screen has opened the conversation (ExternalLinks.openConversation). */
    private fun waitForTheConversation() = compose.waitUntil(20000) {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className == ConversationActivity::class.java.name
    }

    /**
     * The conversation has opened (its first call, users/me, names the account with the user's token);
     * then the app is installed anew: nothing stored, nobody signed in.
     */
    private fun reinstall() {
        onIo { GlobalContext.get().get<ProfileRepository>().getUser(forceRefresh = true).getOrThrow() }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        // One process here: what a new one would start without is let go (the stored data, the sign-in, the steps' fields).
        onIo { GlobalContext.get().get<UserPreferences>().clear() }
        FirebaseAuth.getInstance().signOut()
        GlobalContext.get().get<LoginViewModel>().reset()
    }

    private fun accountsNamed(name: String) = ParseQuery.getQuery<ParseObject>("Account").whereEqualTo("userName", name).find()

    /** Signed up by email, the user's hearing profile is saved though the conversation closes the screen at once; a new install signs in to the same account. */
    @Test
    fun anEmailSignUpSignsInAgainOnANewInstallAndAWrongPasswordIsSaidToBeWrong() {
        val email = "maren.${System.nanoTime()}@example.com"
        val name = "Maren ${System.nanoTime()}"
        val screen = start()
        tap("Continue with email")
        compose.onNodeWithText("Email").performTextInput(email)
        tap("Continue")
        compose.waitUntil(20000) { compose.onAllNodesWithTextCount("Create your account") > 0 }
        compose.onNodeWithText("Password").performTextInput("secret1")
        tap("Continue")
        compose.waitUntil(20000) { compose.onAllNodesWithTextCount("Your name") > 0 }
        compose.onNode(hasSetTextAction()).performTextInput(name)
        tap("Continue")
        tap("Deaf")
        tap("Yes")
        waitForTheConversation()
        screen.close()
        val prefs = GlobalContext.get().get<UserPreferences>()
        onIo { withTimeout(20000) { while (prefs.getAccount().getOrNull()?.hearingProfile != AccountStatus.DeafVoicing) delay(50) } }
        val avaId = onIo { prefs.getAccount() }.getOrThrow().avaId
        reinstall()

        launch()
        tap("Continue with email")
        compose.onNodeWithText("Email").performTextInput(email)
        tap("Continue")
        compose.waitUntil(20000) { compose.onAllNodesWithTextCount("Password") > 0 }
        compose.onNodeWithText("Password").performTextInput("wrong password")
        tap("Continue")
        compose.waitUntil(20000) { compose.onAllNodesWithTextCount("The password is not valid.") > 0 }
        compose.onNodeWithText("Password").performTextReplacement("secret1")
        tap("Continue")
        waitForTheConversation()
        assertEquals(avaId, onIo { GlobalContext.get().get<UserPreferences>().getAccount() }.getOrThrow().avaId)
        assertEquals(1, onIo { accountsNamed(name) }.size)
    }

    /** Signed up by phone, a non-voicing user goes on by phone to the conversation; a new install signs in with the number to the same account. */
    @Test
    fun aPhoneSignUpGoesOnByPhoneAndSignsInAgainOnANewInstall() {
        val number = "415${(2_000_000..9_999_999).random()}"
        val name = "Maren ${System.nanoTime()}"
        fun signInByPhone() {
            tap("Continue with phone")
            compose.waitUntil(20000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).performTextInput(number)
            tap("Continue")
            compose.waitUntil(20000) { compose.onAllNodesWithTextCount("+1$number", substring = true) > 0 }
            compose.onNode(hasSetTextAction()).performTextInput(PhoneAuthProvider.sentCode())
            tap("Continue")
        }
        val screen = start()
        signInByPhone()
        compose.waitUntil(20000) { compose.onAllNodesWithTextCount("Your name") > 0 }
        compose.onNode(hasSetTextAction()).performTextInput(name)
        tap("Continue")
        tap("Deaf")
        tap("No")
        tap("By phone")
        waitForTheConversation()
        screen.close()
        onIo { withTimeout(20000) { while (accountsNamed(name).single().getParseObject("profile") == null) delay(50) } }
        reinstall()

        launch()
        signInByPhone()
        waitForTheConversation()
        assertEquals(onIo { accountsNamed(name) }.single().getString("avaId"), onIo { GlobalContext.get().get<UserPreferences>().getAccount() }.getOrThrow().avaId)
    }

    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String, substring: Boolean = false) =
        onAllNodes(hasText(text, substring)).fetchSemanticsNodes().size
}
