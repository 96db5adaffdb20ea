package me.ava.android.ui.profile

import account3.AccountStatus
import account3.Account
import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performSemanticsAction
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import app.backend.BackendJobsTest
import app.profile.ProfileParts
import app.di3.AppModules
import app.prefs.SettingsRepository
import app.prefs.UserPreferences
import analytics.ParseAccountRepository
import com.github.drjacky.imagepicker.ImagePickerActivity
import androidx.compose.ui.test.onAllNodesWithContentDescription
import app.profile.ProfileParts.Companion.onIo
import me.ava.android.startParse
import org.robolectric.Robolectric
import app.settings.SettingsStateHolder
import app.profile.ProfileParts.Companion.reply
import app.viewstate.SettingsViewState
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.parse.Parse
import com.parse.ParseObject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.ava.android.service.datastore.parse.ParseAccount
import me.ava.android.service.datastore.parse.ParseAccountHolder
import me.ava.android.ui.onboarding.OnboardingActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The profile screen on the app's own Koin modules, started as AvaApplication starts them but after
 * the backend setting points at the test's server (Parse's Account row is served there).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val saves = ArrayList<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // The API domains to choose from: this server, and a second one under it.
                request.path!!.endsWith("/default/get-endpoints") -> this@apply.url("").toString().trimEnd('/').let {
                    reply("""{"endpoints":[{"name":"local","url":"$it","color":"#2E7D32"},{"name":"staging","url":"$it/staging","color":"#C62828"}]}""")
                }
                // A hearing profile is saved as its own Profile row, then set on the account.
                request.path == "/parse/classes/Profile" -> reply("""{"objectId":"pro1","createdAt":"2026-01-02T00:00:00.000Z"}""").also { saves += request.body.readUtf8() }
                request.path!!.substringBefore("?") != "/parse/classes/Account/acc1" -> MockResponse().setResponseCode(404)
                request.method == "GET" -> reply("""{"objectId":"acc1","avaId":"ava-5","avaName":"tom","userName":"Tom",
                    |"createdAt":"2026-01-01T00:00:00.000Z","updatedAt":"2026-01-01T00:00:00.000Z"}""".trimMargin())
                else -> reply("""{"updatedAt":"2026-01-02T00:00:00.000Z"}""").also { saves += request.body.readUtf8() }
            }
        }
        start()
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
        FirebaseAuth.getInstance().signOut()
    }

    private fun start(): Koin {
        val app = RuntimeEnvironment.getApplication()
        val url = server.url("/").toString().trimEnd('/')
        val koin = ProfileParts.startApp(url)
        runBlocking {
            ParseObject.registerSubclass(ParseAccount::class.java)
            BackendJobsTest.destroyParse()
            Parse.initialize(Parse.Configuration.Builder(app).applicationId("local-app").server("$url/parse/").build())
            // Fetched, as signing in leaves it.
            ParseAccountHolder.parseAccount = ParseObject.createWithoutData(ParseAccount::class.java, "acc1").fetch()
            val uid = FirebaseAuth.getInstance().signInAnonymously().result.user.uid
            // Signed up as deaf and speaking.
            koin.get<UserPreferences>().setAccount(Account(avaId = "ava-5", avaName = "tom", userName = "Tom", firebaseAuthUID = uid, hearingProfile = AccountStatus.DeafVoicing))
        }
        return koin
    }

    @Test
    fun theProfileShowsTheNamesAndANewUserNameIsSaved() {
        start()
        val screen = ActivityScenario.launch(ProfileActivity::class.java)

        // The stored account's names show; the user name is edited and saved to the Parse account.
        compose.waitUntil(20000) { compose.onAllNodesWithText("@tom").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Tom").assertExists()
        compose.onAllNodesWithText("Edit")[0].performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("Tom5")
        compose.onNodeWithText("Save").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("@tom5").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(saves.last().contains("tom5"))
        // Its composition goes with it: a left one keeps later Compose tests from ever being idle.
        screen.close()
    }

    @Test
    fun settingsChosenOnTheSheetAreStoredAndReadBackWhenItOpens() {
        val settings = start().get<SettingsRepository>()
        runBlocking { settings.getSettingsDataStore(RuntimeEnvironment.getApplication()).edit { it[booleanPreferencesKey("darkTheme")] = true } }
        val screen = ActivityScenario.launch(ProfileActivity::class.java)
        compose.onAllNodesWithText("Settings")[0].performClick()
        // Once the sheet has read the settings (the languages listed), echo cancellation (its first
        // switch) is turned on and a spoken language chosen.
        compose.waitUntil(5000) { compose.onAllNodesWithText("🇫🇷 Français (France)").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(isToggleable())[0].performScrollTo().performClick()
        compose.onNodeWithText("🇫🇷 Français (France)").performScrollTo().performClick()
        compose.waitUntil(5000) { runBlocking { settings.isEchoCancellationEnabled() && settings.getSpokenLanguage().code == "fr-FR" } }
        // Mute (the third switch) is kept on the account's user document.
        val user = FirebaseFirestore.getInstance().collection("users").document("ava-5")
        user.set(mapOf("flags" to mapOf<String, Any>()))
        compose.onAllNodes(isToggleable())[2].performScrollTo().performClick()
        compose.waitUntil(5000) { user.get().result.get("flags.muted") == true }
        // The volume slider's middle is kept on the stored span (0.7..4.16).
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performScrollTo()
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.5f) }
        compose.waitUntil(5000) { abs(runBlocking { settings.getVolume() } - 2.43f) < 0.01f }
        // The audio mode chosen is kept as its sample rate.
        compose.onNodeWithText("Standard").performScrollTo().performClick()
        compose.waitUntil(5000) { runBlocking { settings.getSettingsDataStore(RuntimeEnvironment.getApplication()).data.first() }[intPreferencesKey("audioMode")] == 16000 }
        // On the app tab, her hearing profile is marked; she changes it to another that onboarding offers.
        compose.onNodeWithText("App").performScrollTo().performClick()
        compose.waitUntil(5000) { runCatching { compose.onNodeWithText("Deaf, speaking").assertIsSelected() }.isSuccess }
        compose.onNodeWithText("Hard of hearing, not speaking").performScrollTo().performClick()
        compose.waitUntil(5000) { saves.any { "\"hearingProfile\":9" in it } }
        compose.onNodeWithText("Hard of hearing, not speaking").assertIsSelected()
        // The backend's second API domain is chosen: the backend setting follows it.
        compose.waitUntil(5000) { compose.onAllNodesWithText("staging").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("staging").performScrollTo().performClick()
        compose.waitUntil(5000) { runBlocking { settings.getBackendUrl() }.endsWith("/staging") }
        // Closed and its state forgotten, the sheet shows the stored choices when it opens again.
        compose.onNodeWithText("Done").performScrollTo().performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Done").fetchSemanticsNodes().isEmpty() }
        screen.onActivity { it.settingsViewModel().setState(SettingsViewState()) }
        compose.onAllNodesWithText("Settings")[0].performClick()
        compose.waitUntil(5000) { runCatching { compose.onAllNodes(isToggleable())[0].assertIsOn() }.isSuccess }
        compose.waitUntil(5000) { runCatching { compose.onAllNodes(isToggleable())[2].assertIsOn() }.isSuccess }
        // The stored volume, domain and theme (dark, stored before the screen started) are shown.
        var shown = SettingsViewState()
        compose.waitUntil(5000) {
            screen.onActivity { shown = it.settingsViewModel().state.value }
            abs(shown.volumeScale - 0.5f) < 0.01f && shown.selectedBackendApiDomain?.name == "staging" && shown.isDarkTheme
        }
        screen.close()
    }

    @Test
    fun aChosenPhotoShowsInTheHeaderAndRemovePhotoRemovesItOnTheBackend() {
        // Against the backend stand-in: signed up as onboarding does.
        BackendJobsTest.startBackend()
        val app = RuntimeEnvironment.getApplication()
        val koin = ProfileParts.startApp(BackendJobsTest.BACKEND)
        onIo {
            BackendJobsTest.destroyParse()
            startParse(app, BackendJobsTest.BACKEND)
            BackendJobsTest.signUp(koin.get<ParseAccountRepository>(), "Ann")
        }
        val avaId = onIo { koin.get<UserPreferences>().getAccountName()!! }
        fun account() = BackendJobsTest.asOperator("classes/Account?where=%7B%22avaId%22:%22$avaId%22%7D")
        val screen = ActivityScenario.launch(ProfileActivity::class.java)
        compose.waitUntil(20000) { compose.onAllNodesWithText("Change photo").fetchSemanticsNodes().isNotEmpty() }
        // With no photo, none is offered for removal.
        compose.onNodeWithText("Remove photo").assertDoesNotExist()

        // The picker's image is uploaded to her account and shows in the header.
        compose.onNodeWithText("Change photo").performClick()
        lateinit var profile: ProfileActivity
        screen.onActivity { profile = it }
        val pick = shadowOf(profile).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, pick.intent).create().get()
        shadowOf(profile).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        compose.waitUntil(20000) { compose.onAllNodesWithContentDescription("Profile photo").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(account().contains("\"userPhoto\""))

        // Removed, the photo leaves her account on the backend and the header, which offers no removal then.
        compose.onNodeWithText("Remove photo").performClick()
        compose.waitUntil(20000) { compose.onAllNodesWithText("Remove photo").fetchSemanticsNodes().isEmpty() }
        assertTrue(!account().contains("\"userPhoto\""))
        compose.onNodeWithContentDescription("Profile photo").assertDoesNotExist()
        screen.close()
        BackendJobsTest.destroyParse()
    }

    @Test
    fun shareProfileOpensTheChooserWithTheAvaName() {
        start()
        val screen = ActivityScenario.launch(ProfileActivity::class.java)
        compose.waitUntil(20000) { compose.onAllNodesWithText("@tom").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Share profile")[1].performScrollTo().performClick()
        var shared: Intent? = null
        compose.waitUntil(5000) { screen.onActivity { shared = shadowOf(it).nextStartedActivity }; shared != null }
        assertEquals(Intent.ACTION_CHOOSER, shared!!.action)
        val text = shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        assertEquals("Talk with me on Ava: my Ava name is ava-5", text)
        screen.close()
    }

    @Test
    fun signOutClearsTheSessionAndOpensOnboarding() {
        val koin = start()
        val screen = ActivityScenario.launch(ProfileActivity::class.java)
        compose.onAllNodesWithText("Settings")[0].performClick()
        // The sheet opens once the view model's coroutine has run.
        compose.waitUntil(5000) { compose.onAllNodesWithText("App").fetchSemanticsNodes().isNotEmpty() }
        // The sheet's refresh (its last step lists the API domains) has ended: its writes would undo the tab's.
        compose.waitUntil(5000) { koin.get<SettingsStateHolder>().state.value.availableBackendApiDomain.isNotEmpty() }
        compose.onNodeWithText("App").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Sign out").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Sign out").performScrollTo().performClick()
        var opened: Intent? = null
        compose.waitUntil(5000) { screen.onActivity { opened = shadowOf(it).nextStartedActivity }; opened != null }
        assertEquals(OnboardingActivity::class.java.name, opened!!.component!!.className)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(runBlocking { koin.get<UserPreferences>().getAccount() }.isFailure)
        screen.close()
    }
}
