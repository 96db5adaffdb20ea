/*
 * When visible, suspends in the vibration loop until cancelled; otherwise sets isVibrating to true
 * and returns.
 */
package app.ui3

import android.os.Vibrator
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.coroutineScope

suspend fun VibrateWhenEnabledCoroutine(isVisible: Boolean, vibrator: Vibrator, isVibrating: MutableState<Boolean>) {
    if (isVisible) {
        coroutineScope { VibrateRepeatCoroutine(vibrator, isVibrating) }
    } else {
        isVibrating.value = true
    }
}
