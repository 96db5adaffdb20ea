package app.conversation2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Waits [LONG_DELAY], then invokes [callback] and clears [isLoading].
 */
internal class DelayedCallbackAltJob(
    private val isLoading: MutableState<Boolean>,
    private val callback: (Dp) -> Unit
) {

    /**
     * The same steps as DelayedCallbackJob, but waiting LONG_DELAY instead of SHORT_DELAY.
     */
    suspend operator fun invoke() {

        delay(LONG_DELAY)
        // The callback always receives 0.dp, the banner height once hidden.
        callback(0.dp)
        isLoading.value = false
    }
}
