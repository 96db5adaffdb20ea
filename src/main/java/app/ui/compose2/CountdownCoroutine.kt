/*
 * Suspend block that counts a Compose state down to zero, lowering it by one after each one-second
 * delay.
 */
package app.ui.compose2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Decrements [remaining] once per second until it reaches zero. */
class CountdownCoroutine(@JvmField val remaining: MutableState<Long>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A start of 0 or below returns at once; a start of 3 reaches 0 after three seconds.
        while (remaining.value > 0L) {
            delay(1.toDuration(DurationUnit.SECONDS))
            remaining.value = remaining.value + -1L
        }
    }
}
