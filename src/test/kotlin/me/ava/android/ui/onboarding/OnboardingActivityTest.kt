package me.ava.android.ui.onboarding

import android.Manifest
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.backend.BackendJobsTest
import app.profile.ProfileParts
import com.google.firebase.auth.FirebaseAuth
import me.ava.android.startParse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Email sign-up on the onboarding screen, driven through its views, on the app's Koin graph. */
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun start(): ActivityScenario<OnboardingActivity> {
        // INTERNET is granted at install (a normal permission); Robolectric grants nothing itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        return ActivityScenario.launch(OnboardingActivity::class.java)
    }

    @Test
    fun emailSignUpAsksForAPasswordAndShowsItsRules() {
        start()
        compose.onNodeWithText("Continue with email").performClick()
        compose.onNodeWithText("Continue").assertIsNotEnabled()
        compose.onNodeWithText("Email").performTextInput("new@example.com")
        compose.onNodeWithText("Continue").assertIsEnabled().performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithTextCount("Create your account") > 0 }
        compose.onNodeWithText("Password").performTextInput("abc")
        compose.onNodeWithText("Strength: WEAK").assertExists()
        compose.onNodeWithText("Continue").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithTextCount("The password needs at least 6 characters.") > 0 }
    }

    @Test
    fun aTemporaryUserGoesOnToTheHearingProfile() {
        val url = "http://127.0.0.1:${System.getenv("BACKEND_PORT") ?: "8090"}"
        BackendJobsTest.startBackend()
        ProfileParts.startApp(url)
        BackendJobsTest.destroyParse()
        startParse(RuntimeEnvironment.getApplication(), url)
        // A session left from an earlier try: no account is found for it, so a temporary one is made.
        FirebaseAuth.getInstance().signInAnonymously()
        start()
        compose.onNodeWithText("Try without an account").performClick()
        compose.waitUntil(20000) { compose.onAllNodesWithTextCount("Hi Guest") > 0 }
        FirebaseAuth.getInstance().signOut()
    }

    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}
