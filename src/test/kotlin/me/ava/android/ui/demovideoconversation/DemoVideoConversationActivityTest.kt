package me.ava.android.ui.demovideoconversation

import android.os.Looper
import demovideo.DemoVideoViewModel
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
        stopKoin()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module { viewModel { DemoVideoViewModel(androidApplication()) } })
        }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun theDemoLoadsItsVideoIntoAPlayerAndReleasesItOnStop() {
        val controller = Robolectric.buildActivity(DemoVideoConversationActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel = controller.get().viewModel
        val state = viewModel.viewState
        assertNotNull(state.conversation)
        assertSame(viewModel.player, state.player)

        controller.pause().stop()
        assertNull(viewModel.viewState.player)
        assertNull(viewModel.viewState.conversation)
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
