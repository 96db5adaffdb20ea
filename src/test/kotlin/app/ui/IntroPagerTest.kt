/*
 * Renders the intro pager on a paused Compose clock, steps the clock by hand and checks which
 * headline is shown after each step.
 */
package app.ui

import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.sizes.AppDimens
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The intro pager moves on by itself after 3.6 s on a page, and after the last page starts over. */
@RunWith(RobolectricTestRunner::class)
class IntroPagerTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun pagesAdvanceAndWrap() {
        // With auto-advance off, time moves only through advanceTimeBy, so pages change only when
        // the test steps the clock.
        rule.mainClock.autoAdvance = false
        rule.setContent { AppDimens.Theme(darkTheme = false, dynamicColor = false) { StepContent.PagerSection(Modifier) } }
        rule.onNodeWithText("See every word").assertIsDisplayed()
        // The steps land at 5, 9 and 14 s, between changes due at 3.6, 7.2 and 10.8 s and before
        // the next one at 14.4 s.
        rule.mainClock.advanceTimeBy(5_000)
        rule.onNodeWithText("Know who is speaking").assertIsDisplayed()
        rule.mainClock.advanceTimeBy(4_000)
        rule.onNodeWithText("Keep your transcripts").assertIsDisplayed()
        rule.mainClock.advanceTimeBy(5_000)
        rule.onNodeWithText("See every word").assertIsDisplayed()
    }
}
