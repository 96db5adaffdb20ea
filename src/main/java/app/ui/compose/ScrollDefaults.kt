/*
 * Holds shared scroll settings: a saveable ScrollMeasureState factory, the edge-fade size, two
 * clip modifiers built from EdgeFadeOutline, and a verticalScroll extension that composes
 * scrollableModifierFactory with normal direction and scrolling enabled.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip

object ScrollDefaults {
    @Composable
    fun rememberScrollState(): ScrollMeasureState {
        // Saved with SAVER so the offset survives recreation; a fresh state starts at 0.
        return rememberSaveable(saver = ScrollMeasureState.SAVER) { ScrollMeasureState(0) }
    }
    /**
     * EdgeFadeOutline reads this as dp, so changing it changes the overhang of both clip
     * modifiers.
     */
    val edgeFadeSize = 30f //dp
    private val horizontalEdgeFadeModifier = Modifier.clip(EdgeFadeOutline(0))
    internal val edgeFadeModifier = Modifier.clip(EdgeFadeOutline(1))
    fun Modifier.verticalScroll(
        scrollState : ScrollMeasureState
    ) : Modifier{
        return composed { scrollableModifierFactory(false, true, scrollState, null) }
    }
}
