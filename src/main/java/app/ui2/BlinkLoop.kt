package app.ui2

import androidx.compose.runtime.MutableState
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

// Toggles the state every three seconds for as long as the coroutine runs.
suspend fun blinkLoop(enabled: Boolean, visibleState : MutableState<Boolean>) {
    // enabled is never re-read, so a true value loops until the coroutine is cancelled. A false
    // value returns at once without toggling.
    while (enabled){
        // The first toggle happens immediately, before any delay.
        visibleState.value = !visibleState.value
        delay(
            3.toDuration(DurationUnit.SECONDS)
        )
    }
}
