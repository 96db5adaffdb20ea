package app.conversation2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import values.IntValue

/**
 * Waits [SHORT_DELAY], then invokes [callback] and clears [isLoading].
 */
internal class DelayedCallbackJob(
    private val isLoading: MutableState<Boolean>,
    private val callback: (IntValue) -> Unit
) {

    /**
     * isLoading is cleared only after the callback returns, so it stays set during the wait and
     * the call.
     */
    suspend operator fun invoke() {

        delay(SHORT_DELAY)
        // The callback always receives IntValue(0).
        callback(IntValue(0))
        isLoading.value = false
    }
}
