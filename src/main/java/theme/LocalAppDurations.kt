/*
 * Supplies animation durations to composables; the medium duration defaults to Compose's standard
 * animation length.
 */
package theme

import androidx.compose.animation.core.AnimationConstants
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The theme's animation durations, in milliseconds.
 */
data class AppDurations(val medium: Int = AnimationConstants.DefaultDurationMillis)

val LocalAppDurations = staticCompositionLocalOf { AppDurations() }
