package app.di

import me.ava.android.ui.launcher.LauncherActivity

// Coroutine body started for the launcher: hands the activity to the owner's session manager.
internal class LauncherStartContinuation(private val owner: LauncherViewModel, private val activity: LauncherActivity) {

    /**
     * Suspends until handleLaunch returns for this activity.
     */
    suspend fun start() {
        owner.sessionManager.handleLaunch(activity)
    }

}
