package me.ava.android.ui.onboarding

import android.Manifest
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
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
        val url = "http://127.0.0.1:${System.getenv("BACKEND_PORT") ?: "8090"}"
        BackendJobsTest.startBackend()
        ProfileParts.startApp(url)
        BackendJobsTest.destroyParse()
        startParse(RuntimeEnvironment.getApplication(), url)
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
        compose.waitUntil(5000) { compose.onAllNodesWithTextCount("The password needs at least 6 characters.") > 0 }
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

    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(hasText(text)).fetchSemanticsNodes().size
}
