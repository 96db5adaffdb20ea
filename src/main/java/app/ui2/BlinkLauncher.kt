/*
 * Runs blinkLoop inside its own coroutine scope, suspending until the loop ends.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.coroutineScope

suspend fun blinkLauncher (enabled: Boolean, visibleState : MutableState<Boolean>) {
    coroutineScope{ blinkLoop(enabled,visibleState)
    }
}
