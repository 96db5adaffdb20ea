/*
 * Waits 200 ms, hides the software keyboard if a controller exists, then sets visible to false.
 */
package app.ui3

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun hideDelayCoroutine(dismissHandle: SoftwareKeyboardController?, visible: MutableState<Boolean>) {
    delay(200L)
    dismissHandle?.hide()
    visible.value = false
}
