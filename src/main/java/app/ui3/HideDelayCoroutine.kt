package app.ui3

import R0.S0
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun hideDelayCoroutine(dismissHandle: S0?, visible: MutableState<Boolean>) {
    // If cancelled during this 200 ms wait, visible stays true and the handle is untouched.
    delay(200L)
    dismissHandle?.b()
    visible.value = false
}
