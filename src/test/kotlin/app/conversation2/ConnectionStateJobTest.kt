/*
 * Drives two connection-banner jobs, one per mode, on the test scheduler's virtual clock. It
 * checks when each job reports a collapsed height and when it clears its pending flag.
 */
package app.conversation2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.state.ConnectionMode

/** Once connected, the banner reports height 0 five seconds after ONLINE and ten after OFFLINE. */
@RunWith(RobolectricTestRunner::class)
class ConnectionStateJobTest {
    @Test
    fun hidesTheBannerAfterTheModesDelay() = runTest {
        val online = mutableListOf<Dp>()
        val offline = mutableListOf<Dp>()
        val onlinePending = mutableStateOf(false)
        val offlinePending = mutableStateOf(false)
        val context = RuntimeEnvironment.getApplication()
        // The jobs run in the runTest scope itself, so advanceTimeBy and runCurrent move their
        // delays.
        ConnectionStateJob(ConnectionMode.ONLINE, this, mutableStateOf(true), onlinePending, { online += it }, 0L, context, mutableStateOf(""))()
        ConnectionStateJob(ConnectionMode.OFFLINE, this, mutableStateOf(true), offlinePending, { offline += it }, 0L, context, mutableStateOf(""))()
        // Invoking a job sets its pending flag at once, before any virtual time passes.
        assertEquals(true, onlinePending.value)
        // 5,001 ms passes the ONLINE delay but not the OFFLINE one, so only the online list gets
        // its 0.dp entry and the offline list stays empty.
        advanceTimeBy(5_001)
        runCurrent()
        assertEquals(listOf(0.dp), online)
        assertEquals(false, onlinePending.value)
        assertEquals(emptyList<Dp>(), offline)
        // Virtual time now totals 10,001 ms, past the OFFLINE delay. Each list ends with exactly
        // one value, so neither job reports twice.
        advanceTimeBy(5_000)
        runCurrent()
        assertEquals(listOf(0.dp), offline)
        assertEquals(false, offlinePending.value)
    }
}
