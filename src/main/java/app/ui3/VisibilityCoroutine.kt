/*
 * Sets visible to true at once when the text state is active. If the state is inactive but still
 * visible, it waits through hideDelayCoroutine before hiding.
 */
package app.ui3

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.coroutineScope
import ui.state.TextState

suspend inline fun visibilityCoroutine(settings: TextState, visible: MutableState<Boolean>, dismissHandle: SoftwareKeyboardController?) {
    if (settings.isActive) visible.value = true
    else if (visible.value) coroutineScope { hideDelayCoroutine(dismissHandle, visible) }
}
