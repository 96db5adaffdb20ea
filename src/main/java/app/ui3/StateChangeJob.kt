/*
 * Acts on the swipeable panel's current value by ordinal. Ordinal 0 does nothing, and ordinal 4
 * resets the panel and reports a 0.dp offset. Every other value hands off to DelayedOffsetJob,
 * which waits 100 ms before it may report an offset.
 */
package app.ui3

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class StateChangeJob(
    val stateHolder: SwipeableState<PanelValue>,
    val onReset: () -> Unit,
    val callback: (Dp) -> Unit,
    val animationEnabled: Boolean,
    val label: Dp,
    val offset: State<Dp>
	) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		when (stateHolder.currentValue.ordinal) {
			0 -> {}

			4 -> {
				onReset()
				callback(0.dp)
			}

			else -> {
				// coroutineScope suspends until DelayedOffsetJob completes, so this job stays
				// running for at least the 100 ms delay, and cancelling it also cancels that
				// delayed report.
				coroutineScope(
					DelayedOffsetJob(
						animationEnabled,
						callback,
						label,
						offset
					)
				)
			}
		}
	}
}
