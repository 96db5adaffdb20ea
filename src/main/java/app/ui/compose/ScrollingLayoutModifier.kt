/*
 * Layout modifier that lets its child be taller than the viewport. It measures the child with
 * unbounded height, reports a size clamped to the incoming constraints, and hands placement to
 * ScrollLayoutPlacer with the overflow as the maximum offset. Intrinsic measurements pass straight
 * through to the child. equals and hashCode compare only the state and the direction, so an equal
 * instance from recomposition is treated as unchanged.
 */
package app.ui.compose

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

internal class ScrollingLayoutModifier(
    val scrollerState: ScrollMeasureState,
    val isReversed: Boolean,
) : LayoutModifier {

    override fun IntrinsicMeasureScope.minIntrinsicWidth(measurable : IntrinsicMeasurable, height: Int ) = measurable.minIntrinsicWidth(height)
    override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurable : IntrinsicMeasurable, height: Int) = measurable.maxIntrinsicWidth(height)
    override fun IntrinsicMeasureScope.minIntrinsicHeight(measurable : IntrinsicMeasurable, width: Int) = measurable.minIntrinsicHeight(width)
    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurable : IntrinsicMeasurable, width: Int) = measurable.maxIntrinsicHeight(width)

    override fun MeasureScope.measure(item: Measurable, constraints: Constraints): MeasureResult {
        // An infinite max height means an outer layout already scrolls vertically, and an
        // unbounded child inside it would have no finite viewport, so this fails fast.
        check(constraints.maxHeight != Constraints.Infinity) {
            "Nesting scrollable in the same direction layouts like LazyColumn and Column(Modifier.verticalScroll()) is not allowed. If you want to add a header " +
                    "before the list of items please take a look on LazyColumn component which " +
                    "has a DSL api which allows to first add a header via item() function and then " +
                    "the list of items via items()."
        }

        // Only maxHeight is lifted, so the width stays bounded and the child reports its full
        // content height.
        val placeable = item.measure(
            constraints.copy(
                maxWidth = constraints.maxWidth,
                maxHeight = Constraints.Infinity
            )
        )

        val width = placeable.width.coerceAtMost(constraints.maxWidth)
        val height = placeable.height.coerceAtMost(constraints.maxHeight)
        // For example, 1000 px of content in a 600 px slot gives size 600, maxOffset 400 and
        // contentSize 1000; content that fits gives maxOffset 0.
        return layout(width,height,emptyMap(),ScrollLayoutPlacer(this@ScrollingLayoutModifier,placeable.height-height,placeable.height,placeable))
    }

    override fun equals(other : Any?) : Boolean{
        if (this===other) return true
        if (other !is ScrollingLayoutModifier) return false
        if (scrollerState != other.scrollerState) return false
        if (isReversed != other.isReversed) return false
        return true
    }
    override fun hashCode():Int{
        var result = scrollerState.hashCode()
        result = 31 * result + isReversed.hashCode()
        result = 31 * result + true.hashCode()
        return result
    }
    override fun toString() : String = "ScrollingLayoutModifier(scrollerState=$scrollerState, isReversed=$isReversed, isVertical=" +
                "${true})"
}
