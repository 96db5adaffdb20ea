/*
 * Makes the launcher composable the window content, then starts the launch continuation in the
 * activity's lifecycle scope, which cancels it if the activity is destroyed.
 */
package me.ava.android.ui.launcher

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.di.LauncherContent
import app.di.LauncherStartContinuation
import app.di.LauncherViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel2.ActivityHost

/** The app's start: shows the launcher screen while the session manager routes the launch. */
class LauncherActivity : ActivityHost() {

    internal val viewModel: LauncherViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // LauncherContent.SCREEN is cast unchecked to a composable lambda, and the annotation
        // silences the warning that this cast raises.
        @Suppress("UNCHECKED_CAST")
        setContent(content = LauncherContent.SCREEN as @Composable () -> Unit)
        // The continuation receives both the view model and the activity, and it starts only after
        // the content has been set.
        lifecycleScope.launch { LauncherStartContinuation(viewModel, this@LauncherActivity).start() }
    }
}
