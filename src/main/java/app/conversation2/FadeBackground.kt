/*
 * Acts as a draw callback that fills the whole draw area with color, reading alpha on every call
 * so that each draw uses the latest value.
 */
package app.conversation2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class FadeBackground(
    val color: Color,
    val alpha: State<Float>
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRect(color = color.copy(alpha = alpha.value))
    }
}
