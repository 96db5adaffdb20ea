/*
 * Animates the given Animatable to zero over size / 2 milliseconds using integer division, so a
 * size of 401 gives a 200 ms fade.
 */
package app.list.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class ItemFadeAnimation(
    private val label: Animatable<Float, *>,
    private val size: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        label.animateTo(0f, tween(size / 2))
    }
}
