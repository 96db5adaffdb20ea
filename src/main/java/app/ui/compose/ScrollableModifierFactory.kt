/*
 * Assembles a vertical scroll chain around a ScrollMeasureState: accessibility semantics, gesture
 * scrolling, an edge-fade clip, and the layout modifier that measures and offsets the child. The
 * semantics object is remembered by its inputs, so it is rebuilt only when one of them changes.
 * The clip sits before the layout modifier, so it clips at the viewport size rather than at the
 * full content height.
 */
package app.ui.compose

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.semantics

@Suppress("NAME_SHADOWING")
@Composable
internal fun scrollableModifierFactory(
    reverseDirection : Boolean,
    enabled : Boolean,
    scrollState : ScrollMeasureState,
    flingBehavior : FlingBehavior?
) : Modifier{
    // This scope runs the accessibility ScrollBy action launched from ScrollableSemantics.
    val coroutineScope = rememberCoroutineScope()
    // The layout direction is read but not needed for vertical scrolling
    LocalLayoutDirection.current
    val semantics = remember(
        enabled,
        scrollState,
        reverseDirection,
        true,
        coroutineScope
    ){
        ScrollableSemantics(
            enabled,
            reverseDirection,
            scrollState,
            coroutineScope
        )
    }
    return Modifier.semantics(false, semantics).then(
        Modifier.scrollable(
            state = scrollState,
            orientation = Orientation.Vertical,
            reverseDirection = !reverseDirection,
            enabled = enabled,
            interactionSource = scrollState.interactionSource,
            flingBehavior = flingBehavior
        )
    ).then(ScrollDefaults.edgeFadeModifier).then(ScrollingLayoutModifier(scrollState,reverseDirection))
}
