package me.ava.android

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import me.ava.android.ui.launcher.LauncherActivity
import me.ava.android.ui.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@OptIn(KoinInternalApi::class)
@RunWith(RobolectricTestRunner::class)
class LauncherStartTest {

    /** A new user: the launcher hands the launch to the session manager, which opens onboarding. */
    @Test
    fun aNewUserIsSentFromTheLauncherToOnboardingAndEveryDefinitionResolves() {
        // Segment's client, one of the analytics definitions, needs the manifest's INTERNET permission.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.INTERNET)
        // The launcher's progress bar animates forever: frames wait for the clock, or idle() never ends.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val launcher = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(OnboardingActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component?.className)
        // Gone, so that its progress bar stops animating (the next test's Compose would never be idle)
        controller.destroy()

        // Every definition the Application registered resolves (each scoped one in a scope of its kind).
        val koin = GlobalContext.get()
        val root = koin.scopeRegistry.rootScope
        koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().forEach { definition ->
            val scope = if (definition.scopeQualifier == root.scopeQualifier) root
            else koin.getOrCreateScope(definition.scopeQualifier.value, definition.scopeQualifier)
            scope.get<Any>(definition.primaryType, definition.qualifier)
        }
    }
}
