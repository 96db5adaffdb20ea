/*
 * Checks the text a CountdownTimerJob writes as virtual time passes, down to the job's completion.
 */
package app.conversation2

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CountdownTimerJobTest {
    @Test
    fun countsDownWholeSecondsAsMinutesAndSecondsAndStopsAtOne() = runTest {
        val text = mutableStateOf("")
        // 125,900 ms gives 125 whole seconds, shown as 02:05. The job runs in a launched child so
        // the test can check that it finishes.
        val job = launch { CountdownTimerJob(125_900, RuntimeEnvironment.getApplication(), text)() }
        runCurrent()
        assertEquals("The conversation ends in 02:05", text.value)
        // After 66 s, 59 s remain (00:59). Another 58 s leaves 1 s (00:01), and one more second
        // completes the job instead of showing 00:00.
        advanceTimeBy(66_000)
        runCurrent()
        assertEquals("The conversation ends in 00:59", text.value)
        advanceTimeBy(58_000)
        runCurrent()
        assertEquals("The conversation ends in 00:01", text.value)
        advanceTimeBy(1_000)
        runCurrent()
        assertEquals(true, job.isCompleted)
    }
}
