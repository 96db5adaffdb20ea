/*
 * Places the scrolled child. It stores maxOffset and contentSize in the ScrollMeasureState, clamps
 * the saved offset into range, and shifts the child up by that offset.
 */
package app.ui.compose

import androidx.compose.ui.layout.Placeable

internal class ScrollLayoutPlacer(
    private val scrollLayoutModifier: ScrollingLayoutModifier,
    private val maxOffset : Int,
    private val contentSize : Int,
    private val item : Placeable
) : (Placeable.PlacementScope)->Unit{
    override fun invoke(scope : Placeable.PlacementScope) {
        fun Int.reverseIfNeeded(): Int = if (scrollLayoutModifier.isReversed) this-maxOffset else -this
        val state = scrollLayoutModifier.scrollerState
        state.maxLimit.value = maxOffset
        if (state.count.value > maxOffset) {
            state.count.value = maxOffset
        }
        state.maxOffset.value = contentSize
        val x = 0
        // For example, with maxOffset 200 and count 50, the child is placed at y = -50, or at 50 -
        // 200 = -150 when reversed.
        val y = state.count.value.coerceIn(0, maxOffset)
        scope.place(item, x, y.reverseIfNeeded())
    }
}
