/*
 * Drives the identification screen end to end under Robolectric. The app's Koin modules are
 * started against a mock web server that answers the Parse Organization query, the trial
 * eligibility function, trial activation and users/me, and returns 404 for anything else. Parse is
 * restarted on the same URL, and a Firebase anonymous user is stored as the account. The test then
 * answers the screen's steps through Compose and checks the form URL the form view model built.
 * After the form is sent, it checks that the Work market was saved. Teardown stops Koin, shuts the
 * server and signs out of Firebase.
 */
package me.ava.android.ui.identification

import account3.Account
import account3.AccountStatus
import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import app.backend.BackendJobsTest
import app.profile.ProfileParts
import app.di3.AppModules
import app.form.Form
import app.form.FormViewModel
import app.onboarding.Market
import app.prefs.SettingsRepository
import app.prefs.UserPreferences
import app.profile.ProfileParts.Companion.reply
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import me.ava.android.startParse
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profiling.HearingType

/**
 * Identification after sign-up, on the app's own Koin modules, with the backend setting and Parse
 * pointed at the test's server (its Organization rows, the organisation trial and users/me).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdentificationActivityTest {
    /**
     * Empty rule, because the activity is launched separately through ActivityScenario and the
     * rule only queries its Compose tree.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // The query string is cut off, so a Parse query such as
            // /parse/classes/Organization?where=… still matches its path.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path!!.substringBefore("?")) {
                "/parse/classes/Organization" -> reply("""{"results":[{"objectId":"o1","name":"Acme Hospital","placeId":"p1","searchable":true}]}""")
                "/parse/functions/eligibleOrgTrial" -> reply("""{"result":true}""")
                "/api/v1/subscription/activate-organization-trial" -> reply("{}")
                "/api/v1.1/users/me" -> reply("""{"ok":true,"user":{"parse":{"avaId":"ava-7"},"subscription":{"ongoingSubscription":"Pro",
                    |"ongoingSubscriptionSubtype":"organization-trial","consumedCredit":0,"createdAt":null,"extraCredit":0,"objectId":"s7",
                    |"profiled":true,"remainingCredit":0,"subscriptionFrom":null,"subscriptionId":"s7","updatedAt":null}}}""".trimMargin())
                else -> MockResponse().setResponseCode(404)
            }
        }
        // Started in the initializer so that server.url in the test already has a live port.
        start()
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
        FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun theAnswersGoIntoTheFormAndTheMarketIsSavedWithTheTrial() {
        val app = RuntimeEnvironment.getApplication()
        val url = server.url("/").toString().trimEnd('/')
        val koin = ProfileParts.startApp(url)
        val prefs = koin.get<UserPreferences>()
        runBlocking {
            // Any earlier Parse setup is torn down before Parse is started on this server's URL.
            BackendJobsTest.destroyParse()
            startParse(app, url)
            val uid = FirebaseAuth.getInstance().signInAnonymously().result.user.uid
            // The avaId matches the one users/me returns, so the fetched user belongs to this
            // stored account.
            prefs.setAccount(Account(avaId = "ava-7", avaName = "ann", userName = "Ann", firebaseAuthUID = uid, hearingProfile = AccountStatus.Deaf))
        }
        // Opened as onboarding opens it (ExternalLinks.openIdentification).
        val intent = Intent(app, IdentificationActivity::class.java).putExtra("profiling_source", HearingType.Onboarding.name)
        val screen = ActivityScenario.launch<IdentificationActivity>(intent)
        // Polls for up to 5000 ms until at least one node shows exactly this text.
        fun waitFor(text: String) = compose.waitUntil(5000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

        waitFor("Your hearing profile: Deaf")
        compose.onNodeWithText("Continue").performClick()
        waitFor("Work")
        compose.onNodeWithText("Work").performClick()
        waitFor("Your organisation")
        // The organisation search (at three characters) finds the Parse Organization row.
        compose.onNode(hasSetTextAction()).performTextInput("Acme")
        waitFor("Acme Hospital")
        // Choosing the row puts its placeId, p1, into the form as orgname=p1, not its name.
        compose.onNodeWithText("Acme Hospital").performClick()
        waitFor("Your role")
        compose.onNode(hasSetTextAction()).performTextInput("Nurse")
        compose.onNodeWithText("Continue").performClick()
        waitFor("I have sent the form")
        // The form view model's state must be a Form at this point; the URL of that Form is
        // checked below.
        val form = (koin.get<FormViewModel>().stateView.value as Form).urlForm
        // The form URL is passed as the failure message, so a missing parameter shows the whole
        // URL.
        assertTrue(form, listOf("hp=1", "mkt=Work", "orgname=p1", "role=Nurse", "src=Onboarding").all { it in form })
        // The sent form activates the organisation trial and keeps the market.
        compose.onNodeWithText("I have sent the form").performClick()
        waitFor("Your profile is complete")
        // Reads the stored market back from preferences once the completion text is shown.
        assertEquals(Market.Work, runBlocking { prefs.getMarket() })
        screen.close()
    }
}
