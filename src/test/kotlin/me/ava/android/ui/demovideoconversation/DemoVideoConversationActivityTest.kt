/*
 * Checks under Robolectric that the demo video screen, whose view model comes from a fresh Koin
 * graph, shows a conversation and the view model's own player, that this player reaches playing
 * with no error, and that stopping the activity clears both the player and the conversation from
 * the view state.
 */
package me.ava.android.ui.demovideoconversation

import android.os.Looper
import demovideo.DemoVideoViewModel
import org.junit.After
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DemoVideoConversationActivityTest {
    @Before
    fun koin() {
        // Clears any Koin graph left by an earlier test first, because startKoin fails when Koin
        // is already started.
        stopKoin()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module { viewModel { DemoVideoViewModel(androidApplication()) } })
        }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun theDemoPlaysItsVideoAndReleasesThePlayerOnStop() {
        val controller = Robolectric.buildActivity(DemoVideoConversationActivity::class.java).setup()
        // Runs the main-looper work posted during setup so the view state is filled before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel = controller.get().viewModel
        val state = viewModel.viewState
        assertNotNull(state.conversation)
        assertSame(viewModel.player, state.player)
        // The packaged video (assets) plays: the player thread's progress reaches the main looper
        // as the clock moves.
        val player = viewModel.player
        // The player works on its own thread in real time, so the loop advances the looper clock
        // in 10 ms steps and sleeps for real, stopping on playing, on an error or after 20
        // seconds.
        val deadline = System.currentTimeMillis() + 20_000
        while (!player.isPlaying && player.playerError == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        assertNull(player.playerError)
        assertTrue(player.isPlaying)

        // Stopping releases the player: afterwards both player and conversation in the view state
        // must be null.
        controller.pause().stop()
        assertNull(viewModel.viewState.player)
        assertNull(viewModel.viewState.conversation)
        controller.destroy()
        // Runs what destroy posted, so nothing is left pending for the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
