/*
 * Loads the message for the current index into shared state and animates the item into place. It
 * clears arrow visibility first; for a message with an arrow it waits delayMillis, shows the arrow
 * and launches two child jobs for it. Index 0 snaps straight into position, and any other index
 * animates using the duration from the message's gravity. It runs inside a LaunchedEffect keyed on
 * the index, so a new index cancels the whole sequence along with its children.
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

class ItemPlacementAnimation(
    private val items: PlaceableMap,
    private val delayMillis: Int,
    private val offsetAnim: Animatable<Float, *>,
    private val indexHolder: MutableIntState,
    private val currentItem: MutableState<ShowcaseMsg?>,
    private val sizeState: MutableState<Int?>,
    private val visibleState: MutableState<Boolean>,
    private val fadeAnim: Animatable<Float, *>,
    private val sizeAnim: Animatable<Float, *>,
    private val alphaAnim: Animatable<Float, *>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val currentData = items.entries[indexHolder.intValue]
        currentItem.value = currentData?.message
        sizeState.value = currentItem.value?.arrow?.size
        // Reset before any delay so that no arrow from the previous entry is shown while waiting.
        visibleState.value = false

        // Items with an arrow are shown after the delay and get their own arrow animations
        if (currentItem.value?.arrow != null) {
            delay(delayMillis.toLong())

            visibleState.value = true

            scope.launch { ResetAnimationJob(currentItem, fadeAnim, sizeState)(this) }
            scope.launch { RestartAnimationJob(currentItem, sizeAnim, sizeState)(this) }
        }

        if (indexHolder.intValue == 0) {
            offsetAnim.snapTo(1f)
        } else {
            // With no message at a non-zero index, the alpha and offset animations stay where they
            // were.
            val message = currentItem.value ?: return
            val duration = when (val gravity = message.gravity) {
                is GravityTween -> gravity.state
            }
            // Alpha finishes before offset starts, so with a gravity duration of 300 ms the item
            // takes 600 ms in total.
            alphaAnim.animateTo(1f, tween(duration))
            offsetAnim.animateTo(1f, tween(duration))
        }
    }
}
