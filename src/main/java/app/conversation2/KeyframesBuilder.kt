package app.conversation2

import androidx.compose.animation.core.KeyframesSpec

/**
 * The keyframes of [AnimateCoroutine]: over the default duration, the value passes through
 * [targetValue] halfway.
 */
class KeyframesBuilder(private val targetValue: Float) : (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {
    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<Float>) {
        config.run { targetValue at durationMillis / 2 }
    }
}
