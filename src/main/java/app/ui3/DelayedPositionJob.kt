/*
 * Waits three seconds, then computes the popup position from the anchor view and the layout
 * coordinates as they are at that moment. It passes on a copy in which only the y offset changes.
 */
package app.ui3

import android.view.View
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset
import app.ui.popup.PopupPosition
import app.ui.popup.computePopupPosition
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedPositionJob(
    val callback: (PopupPosition) -> Unit,
    val anchorView: View?,
    val coordinates: State<LayoutCoordinates?>,
    val estimatedHeight: Int
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
        delay(3.seconds)
		// anchorView must be set by the time the delay ends, or the !! throws a
		// NullPointerException. For example, y 500 with estimatedHeight 120 becomes 380.
		val p = computePopupPosition(anchorView!!, coordinates.value)
		// Shift the popup up by the estimated height.
		callback(p.copy(offset = IntOffset(p.offset.x, p.offset.y - estimatedHeight)))
	}
}
