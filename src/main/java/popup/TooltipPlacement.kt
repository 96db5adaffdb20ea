package popup

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset

/**
 * Where a word's tooltip opens: a popup aligned by [alignment] and moved by [offset], for a tap
 * at [tapX] in the window.
 */
data class TooltipPlacement(
    val offset: IntOffset = IntOffset.Zero,
    val alignment: Alignment = Alignment.TopStart,
    val tapX: Float = 0f,
)
