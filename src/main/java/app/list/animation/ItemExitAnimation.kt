/*
 * Turns taps on an item into its exit handling by installing tap detection on the pointer input
 * scope. Every tap is forwarded to an ItemTapHandler built from the same shared state and
 * animations. detectTapGestures keeps waiting for gestures until the pointer scope is cancelled,
 * so invoke does not return while handling is active.
 */
package app.list.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import showcase.ShowcaseMsg

class ItemExitAnimation(
    private val scope: CoroutineScope,
    private val items: PlaceableMap,
    private val onFinish: () -> Unit,
    private val delayMillis: Int,
    private val key: Int,
    private val sizeState: MutableState<Int?>,
    private val anim1: Animatable<Float, *>,
    private val anim2: Animatable<Float, *>,
    private val itemState: MutableState<ShowcaseMsg?>,
    private val anim3: Animatable<Float, *>,
    private val anim4: Animatable<Float, *>,
    private val indexHolder: MutableIntState,
    private val isAnimating: MutableState<Boolean>,
) {
    /**
     * Called from a pointerInput block; delayMillis and key arrive there as the item's index and
     * flags.
     */
    suspend operator fun invoke(pointerScope: PointerInputScope) {
        pointerScope.detectTapGestures(
            onTap = ItemTapHandler(
                scope, items, onFinish, delayMillis, key, sizeState,
                anim1, anim2, itemState, anim3, anim4, indexHolder, isAnimating
            )
        )
    }
}
