/*
 * Loops until cancelled, toggling isVibrating and waiting FlashOnDuration after it turns true or
 * FlashOffDuration after it turns false.
 */
package app.ui3

import android.os.Build
import android.os.Vibrator
import androidx.compose.runtime.MutableState
import app.ui3.SpeechScreenHost.FlashOffDuration
import app.ui3.SpeechScreenHost.FlashOnDuration
import haptics.Haptics
import kotlinx.coroutines.delay

suspend fun VibrateRepeatCoroutine(vibrator: Vibrator, isVibrating: MutableState<Boolean>) {
    while (true) {
        // Below Android Q the flag still toggles but the device does not vibrate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vibrator.vibrate(Haptics.vibrationEffect())
        }
        isVibrating.value = !isVibrating.value
        if (isVibrating.value) {
            delay(FlashOnDuration)
        } else {
            delay(FlashOffDuration)
        }
    }
}
