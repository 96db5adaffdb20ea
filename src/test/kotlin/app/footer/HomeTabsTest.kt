/*
 * Clicks each tab of the transcripts footer inside a bare host activity. It checks the navigation
 * TranscriptsEventHandler performs: two tabs start activities and the third finishes the host.
 */
package app.footer

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.transcripts.TranscriptsEventHandler
import me.ava.android.ui.profile.ProfileActivity
import me.ava.android.ui.transcripts.TranscriptsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel2.ActivityHost

/** The home tabs of the transcripts' footer, handled as the transcripts screen hands them on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeTabsTest {
    /**
     * An empty compose rule, because the content is set on a Robolectric-built activity rather
     * than one the rule launches.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun theProfileTabOpensTheProfileAndTheConversationTabGoesBack() {
        val host = Robolectric.buildActivity(ActivityHost::class.java).setup().get()
        // Each footer event goes to a new TranscriptsEventHandler, with the host as the activity
        // to navigate from.
        host.setContent { TranscriptsFooter { TranscriptsEventHandler().handle(it, host) } }
        compose.onNodeWithText("Transcripts").performClick()
        // Robolectric records started activities instead of launching them. nextStartedActivity
        // removes the oldest, so each check sees the intent from the click just before it.
        assertEquals(TranscriptsActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        compose.onNodeWithText("Profile").performClick()
        assertEquals(ProfileActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        compose.onNodeWithText("Conversation").performClick()
        // The Conversation tab is checked only by its effect of marking the host as finishing.
        assertTrue(host.isFinishing)
    }
}
