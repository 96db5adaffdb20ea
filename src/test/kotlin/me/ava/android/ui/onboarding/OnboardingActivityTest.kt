package me.ava.android.ui.onboarding

import account.AuthSource
import account.ParseAccountDataSource
import account.UserRemoteSource
import analytics.AnalyticsTracker
import analytics.ParseAccountRepository
import analytics.ProfileRepository
import app.AppContext
import app.di3.LocaleProvider
import app.links.ExternalLinks
import app.login.AppleSignInFlow
import app.login.ConnectionFlow
import app.login.FirebaseAuthService
import app.login.state.LoginViewModel
import app.prefs.DownloadStatusStore
import app.prefs.SettingsRepository
import app.prefs.UserPreferences
import app.signin.OnboardingManager
import app.signin.SignInUseCase
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import me.ava.android.service.datastore.parse.ParseAccountHolder
import onboarding.onboardingModule
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Email sign-up on the onboarding screen, driven through its views. Koin is started here with the
 * screen's graph while the application class (AvaApplication, which starts the app's modules) is
 * not in the build; drop start's module once it is.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun start(): ActivityScenario<OnboardingActivity> {
        val app = RuntimeEnvironment.getApplication()
        stopKoin()
        startKoin {
            androidContext(app)
            modules(module {
                single<Json> { Json }
                single { FirebaseAuth.getInstance() }
                single<CoroutineScope> { CoroutineScope(Dispatchers.Unconfined) }
                single { LocaleProvider(get()) }
                single { UserPreferences(get(), get()) }
                single { SettingsRepository(get(), get(), get()) }
                single { AuthSource(get(), HttpClient(), get()) }
                single { AnalyticsTracker(arrayListOf(), DownloadStatusStore(get()), get(), true) }
                single { ParseAccountRepository(get(), ParseAccountDataSource(get(), ParseAccountHolder, get()), get(), get()) }
                single { ProfileRepository(get(), UserRemoteSource(HttpClient(), "1.0", get(), get(), get()), ParseAccountDataSource(get(), ParseAccountHolder, get()), get(), get(), AppContext(get()), get()) }
                single { LoginViewModel(get()) }
                single { FirebaseAuthService(get(), get(), get()) }
                single { AppleSignInFlow(get(), get()) }
                single { SignInUseCase(get(), get(), get(), get()) }
                single { ExternalLinks(get(), get()) }
                single { OnboardingManager(get(), get(), get(), get(), ConnectionFlow(get()), get(), get()) }
            }, onboardingModule)
        }
        return ActivityScenario.launch(OnboardingActivity::class.java)
    }

    @After fun stop() = stopKoin()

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

    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}
