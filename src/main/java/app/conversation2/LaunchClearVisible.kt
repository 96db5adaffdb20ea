/*
 * Runs the delayed hide within a new coroutine scope and returns only after it finishes or is
 * cancelled.
 */
package app.conversation2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.coroutineScope

suspend fun LaunchClearVisible(
    enabled: Boolean,
    visible: MutableState<Boolean>,
) {
    coroutineScope {
        ClearVisibleAfterDelay(enabled, visible)
    }
}
