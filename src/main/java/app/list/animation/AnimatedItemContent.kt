/*
 * Composes one animated list item from the PlaceableMap entry at the shared index. It keeps that
 * entry's message and several Animatable values in remembered state and hands the same objects to
 * three collaborators. ItemPlacementAnimation runs each time the index changes, ItemExitAnimation
 * is installed as the pointer handler, and ItemDrawer paints the Canvas. Because they all share
 * these remembered objects, what the placement job writes is what the drawer reads and what a tap
 * later animates away.
 */
package app.list.animation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.rememberTextMeasurer

class AnimatedItemContent(
    private val items: PlaceableMap,
    private val index: Int,
    private val visible: Boolean,
    private val onFinish: () -> Unit,
    private val flags: Int,
    private val hasExit: Boolean,
    private val boxScope: BoxWithConstraintsScope,
    private val indexHolder: MutableIntState,
) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        // The index parameter is also the tween duration in milliseconds for offset and size. When
        // indexHolder changes, the item glides to the new entry's placement over that many
        // milliseconds.
        val animatedOffset = animateValueAsState(
            items.getOffset(indexHolder.intValue),
            Offset.VectorConverter,
            tween(index),
            label = "item offset anim"
        )
        val animatedSize = animateValueAsState(
            items.getSize(indexHolder.intValue),
            Size.VectorConverter,
            tween(index),
            label = "item size anim"
        )
        // remember runs its block only on first composition, so this reads the entry at the
        // starting index; later entries are written here by ItemPlacementAnimation.
        val itemState = remember { mutableStateOf(items.entries[indexHolder.intValue]?.message) }
        val fadeAnim = remember { Animatable(0f) }
        val visibleState = remember { mutableStateOf(false) }
        // visibleState becomes true only in the placement job, after its delay and only for a
        // message with an arrow, so a new index hides the arrow until then.
        val showArrow = itemState.value?.arrow != null && visibleState.value
        val arrowColor = itemState.value?.arrow?.color ?: Color.White
        val density = LocalDensity.current
        val scope = rememberCoroutineScope()
        val sizeState = remember { mutableStateOf(itemState.value?.arrow?.size) }
        val offsetAnim = remember { Animatable(0f) }
        val alphaAnim = remember { Animatable(0f) }
        val sizeAnim = remember { Animatable(0f) }

        // Keyed on the index value, so each change cancels the running placement job and any jobs
        // it launched, then starts a fresh one for the new entry.
        LaunchedEffect(indexHolder.intValue) {
            ItemPlacementAnimation(
                items, index, offsetAnim, indexHolder, itemState, sizeState,
                visibleState, fadeAnim, sizeAnim, alphaAnim
            )(this)
        }

        val textMeasurer = rememberTextMeasurer(cacheSize = 8)

        val modifier = Modifier
            .fillMaxSize()
            .semantics { }
            .pointerInput(visible) {
                // The block restarts whenever visible changes, which reinstalls tap handling;
                // index is passed in as the exit's delay and flags as its key index.
                ItemExitAnimation(
                    scope, items, onFinish, index, flags, sizeState, fadeAnim, sizeAnim,
                    itemState, offsetAnim, alphaAnim, indexHolder, visibleState
                )(this)
            }

        // ItemDrawer is the onDraw block, so it reads the animated values each time the Canvas
        // draws.
        Canvas(
            modifier,
            ItemDrawer(
                hasExit, showArrow, arrowColor, items, animatedOffset, animatedSize, itemState,
                indexHolder, boxScope, fadeAnim, sizeAnim, textMeasurer, density, alphaAnim, offsetAnim
            )
        )
    }
}
