package app.conversation2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import values.IntValue

/**
 * Waits [LONG_DELAY], then invokes [callback] and clears [isLoading].
 */
internal class DelayedCallbackAltJob(
    private val isLoading: MutableState<Boolean>,
    private val callback: (IntValue) -> Unit
) {

    /**
     * The same steps as DelayedCallbackJob, but waiting LONG_DELAY instead of SHORT_DELAY.
     */
    suspend operator fun invoke() {

        delay(LONG_DELAY)
        // The callback always receives IntValue(0).
        callback(IntValue(0))
        isLoading.value = false
    }
}
