/*
 * Suspend function object that animates a shared Animatable with keyframes from KeyframesBuilder,
 * built from targetValue.
 */
package app.conversation2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes
import kotlinx.coroutines.CoroutineScope

public class AnimateCoroutine(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val targetValue: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The target is the current value, so the keyframes run and end where the animation
        // started.
        animatable.animateTo(animatable.value, keyframes(KeyframesBuilder(targetValue)))
    }
}
