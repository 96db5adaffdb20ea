package showcase

import androidx.compose.ui.graphics.Color

/**
 * The arrow from a message to its target.
 */
data class ShowcaseArrow(
    val direction: ShowcasePlacement = ShowcasePlacement.Top,
    val hasHead: Boolean = true,
    val curved: Boolean = false,
    val color: Color = Color.White,
    val size: Float = 25f,
    val animationDuration: Int = 1000,
)
