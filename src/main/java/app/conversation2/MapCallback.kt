/*
 * Adapts a one-argument callback by kind. Kind 0 turns LayoutCoordinates into their window
 * position, kinds 1 and 2 drop the input and pass true, kind 3 forwards an AudioInputViewState,
 * and any other kind maps an Int through IntOption.from.
 */
package app.conversation2

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import app.viewstate.AudioInputViewState
import options.IntOption

public class MapCallback(
    private val callback: (Any?) -> Unit,
    private val kind: Int
) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val coordinates = value as LayoutCoordinates
                callback(coordinates.positionInWindow())
            }

            1, 2 -> {
                // MeasureCoroutine uses kind 2 for taps, so the tap Offset is dropped here.
                callback(true)
            }

            3 -> {
                val state = value as AudioInputViewState
                callback(state)
            }

            else -> {
                // A value of the wrong type throws ClassCastException here, as it does in kinds 0
                // and 3.
                val number = value as Int
                callback(IntOption.from(number).value)
            }
        }
    }
}
