/*
 * Animates alphaState to 1 with a tween and suspends until the animation finishes or is cancelled.
 * When indexState holds a value, that value is the duration in milliseconds; otherwise the arrow's
 * animationDuration is used. Nothing runs without a message or an arrow.
 */
package app.list.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import showcase.ShowcaseMsg

suspend fun RestartAnimationJob(
    itemState: MutableState<ShowcaseMsg?>,
    alphaState: Animatable<Float, AnimationVector1D>,
    indexState: MutableState<Int?>
) {
    val value = itemState.value ?: return

    val flags = value.arrow
    if (flags == null) {
        return
    } else {
        alphaState.animateTo(1.0f, tween(indexState.value ?: flags.animationDuration))
        return
    }
}
