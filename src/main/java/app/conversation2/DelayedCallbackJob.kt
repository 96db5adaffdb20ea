package app.conversation2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Waits [SHORT_DELAY], then invokes [callback] and clears [isLoading].
 */
internal class DelayedCallbackJob(
    private val isLoading: MutableState<Boolean>,
    private val callback: (Dp) -> Unit
) {

    /**
     * isLoading is cleared only after the callback returns, so it stays set during the wait and
     * the call.
     */
    suspend operator fun invoke() {

        delay(SHORT_DELAY)
        // The callback always receives 0.dp, the banner height once hidden.
        callback(0.dp)
        isLoading.value = false
    }
}
