package menu

import androidx.compose.ui.unit.IntOffset

/**
 * Where a long-pressed menu opens: the press's offset in the root view, and the root's height.
 */
data class MenuPosition(
    val offset: IntOffset = IntOffset.Zero,
    val rootHeight: Int = 0,
)
