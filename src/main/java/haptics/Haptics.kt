package haptics

import android.os.VibrationEffect
import app.ui3.SpeechScreenHost

/** The full-screen message's vibration. */
object Haptics {
    /** One flash's vibration: one shot of FlashOnDuration at the default amplitude, as SpeechScreenHost makes it inline. */
    fun vibrationEffect(): VibrationEffect =
        VibrationEffect.createOneShot(SpeechScreenHost.FlashOnDuration, VibrationEffect.DEFAULT_AMPLITUDE)
}
