/*
 * Waits 100 ms, then reports how far the current offset is from the target, but only when fastY is
 * true.
 */
package app.ui3

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedOffsetJob(
    val fastY: Boolean,
    val callback: (Dp) -> Unit,
    val offset: Dp,
    val currentOffset: State<Dp>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(100)
        if (fastY) {
            // The current offset is read after the delay, so with offset 80.dp and 30.dp at that
            // moment, 50.dp is reported.
            callback(offset - currentOffset.value)
        }
    }
}
