/*
 * Animates itemState2 to 1 with a tween and suspends until the animation ends or is cancelled.
 * With no message or no arrow, it returns at once without animating.
 */
package app.list.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import showcase.ShowcaseMsg

suspend fun ResetAnimationJob(
    itemState: MutableState<ShowcaseMsg?>,
    itemState2: Animatable<Float, AnimationVector1D>,
    countState: MutableState<Int?>
) {
    val value = itemState.value ?: return
    val flags = value.arrow ?: return
    // A duration in the state overrides the arrow's own duration
    itemState2.animateTo(1.0f, tween(countState.value ?: flags.animationDuration))
}
