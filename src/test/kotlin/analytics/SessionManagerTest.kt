/*
 * Checks the analytics SessionManager under Robolectric. Saving a spoken language is expected to
 * change the token and put that language at the head of the recent list, and publishing an issue
 * report with Firebase signed out is expected to fail.
 */
package analytics

import account.AuthSource
import account.CloudFunctionsClient
import app.di3.LocaleProvider
import app.language.Language
import app.prefs.SettingsRepository
import app.settings2.ReportIssue
import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SessionManagerTest {

    @Test
    fun spokenLanguageIsSavedAndAReportNeedsASignedInUser() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val settings = SettingsRepository(context, LocaleProvider(context), Json)
        // FirebaseAuth is a process-wide singleton, so signing out here keeps a sign-in left by an
        // earlier test from changing the publish result.
        FirebaseAuth.getInstance().signOut()
        // The manager shares the same settings object, so the test can read back what saveToken
        // writes. The Unconfined scope runs launched work on the calling thread until that work
        // first suspends.
        val manager = SessionManager(
            AuthSource(FirebaseAuth.getInstance(), HttpClient(), settings), settings, CloudFunctionsClient(HttpClient(), settings),
            Unit, CoroutineScope(Dispatchers.Unconfined)
        )
        val french = Language.getAllLanguages().first { it.code == "fr-FR" }
        manager.saveToken(french)
        // The token is expected to be the language part of "fr-FR", that is "fr".
        assertEquals("fr", manager.getToken())
        assertEquals(french, settings.getRecentSpokenLanguages().first())

        val report = ReportIssue("prod", "room", "chat", "title", 1, "", "", "")
        // publish returns a Result, and with nobody signed in it is expected to be a failure.
        assertTrue(manager.publish(report).isFailure)
    }
}
