/*
 * Semantics block for the scroll container. When scrolling is enabled, it reports the vertical
 * range to accessibility services, with the current value and the maximum taken from two
 * ScrollOffsetProvider instances. It also registers a ScrollBy action.
 */
package app.ui.compose

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.verticalScrollAxisRange
import kotlinx.coroutines.CoroutineScope

internal class ScrollableSemantics(
    private val scrollable : Boolean,
    private val reverseScrolling : Boolean,
    private val scrollState : ScrollMeasureState,
    private val coroutineScope: CoroutineScope
) : (SemanticsPropertyReceiver)->Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(semanctics : SemanticsPropertyReceiver) {
        // When disabled, no range or action is set, so accessibility services see nothing to
        // scroll.
        if (scrollable) {
            semanctics.verticalScrollAxisRange = ScrollAxisRange(
                ScrollOffsetProvider(scrollState,0),
                ScrollOffsetProvider(scrollState,1),
                reverseScrolling
            )
            // Variant 0 scrolls by the y argument, ignores x, and returns true before the scroll
            // finishes; the unchecked cast works through type erasure.
            semanctics[SemanticsActions.ScrollBy] = AccessibilityAction(null, ScrollCallback(0,coroutineScope,scrollState) as (Float, Float) -> Boolean
            )
        }
    }
}
