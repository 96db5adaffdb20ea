package app.conversation2

import androidx.compose.ui.geometry.Offset

/**
 * A tap's handler: the position is not used, and every tap signals true to the action.
 */
class TapHandler(private val action: (Boolean) -> Unit, private val kind: Int) : (Offset) -> Unit {
    override fun invoke(p1: Offset) {
        action(true)
    }
}
