/*
 * Pointer-input block for message text. A long press measures the anchor bounds into sizeState and
 * sets anchorState through MeasureCallback kind 1. A tap goes to TooltipPositioner, which finds
 * the tapped word, reports it to onLink or onText and places a tooltip. The gesture handlers share
 * the MutableState holders passed in, so the composable that owns them sees every update.
 */
package app.conversation2

import android.view.View
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import popup.TooltipPlacement
import transcript2.EditWord
import ui.state.MessageViewState

public class TooltipCoroutine(
    private val view: View?,
    private val layoutState: MutableState<LayoutCoordinates?>,
    private val sizeState: MutableState<Any?>,
    private val anchorState: MutableState<Boolean>,
    private val visibleState: MutableState<TextLayoutResult?>,
    private val text: MessageViewState,
    private val onLink: (EditWord) -> Unit,
    private val onText: (EditWord) -> Unit,
    private val positionState: MutableState<TooltipPlacement>,
    private val indexState: MutableState<Boolean>,
    private val valueState: MutableState<Int>
) : suspend (PointerInputScope) -> Unit {
    override suspend operator fun invoke(scope: PointerInputScope) {
        // TooltipPositioner takes its arguments by position, so the names shift. visibleState
        // becomes its anchorState, layoutState its positionState, positionState its valueState,
        // indexState its visibleState, and valueState its indexState.
        scope.detectTapGestures(
            onLongPress = MeasureCallback(view, layoutState, sizeState, anchorState, 1),
            onTap = TooltipPositioner(
                visibleState,
                text,
                onLink,
                onText,
                view,
                layoutState,
                positionState,
                indexState,
                valueState
            )
        )
    }
}
