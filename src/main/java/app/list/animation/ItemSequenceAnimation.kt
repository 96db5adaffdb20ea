/*
 * Runs an item's exit sequence and then moves the shared index on. If an arrow size is set, it
 * launches a fade of anim2 and at the same time moves anim1 over size / 2 ms. For a current
 * message, anim3 and then anim4 go to zero, each over the exit gravity's duration. After the last
 * entry it calls onFinish, waits delayMillis and puts the index back to key; isAnimating is
 * cleared last in both branches.
 */
package app.list.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import showcase.GravityTween
import showcase.ShowcaseMsg

class ItemSequenceAnimation(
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
    suspend operator fun invoke(scope: CoroutineScope) {
        val size = sizeState.value
        if (size != null) {
            scope.launch { ItemFadeAnimation(anim2, size)(this) }
            anim1.animateTo(-Float.MIN_VALUE, tween(size / 2))
        }

        val currentItem = itemState.value
        if (currentItem != null) {
            val duration = when (val exitGravity = currentItem.exitGravity) {
                is GravityTween -> exitGravity.state
            }
            anim3.animateTo(0f, tween(duration))
            anim4.animateTo(0f, tween(duration))
        }

        // Move on to the next item, or finish and jump back to the key index
        if (indexHolder.intValue + 1 < items.entries.size) {
            indexHolder.intValue += 1
            isAnimating.value = false
        } else {
            onFinish()
            // The index changes only after this wait, so the last entry stays current until the
            // delay ends.
            delay(delayMillis.toLong())
            indexHolder.intValue = key
            isAnimating.value = false
        }
    }
}
