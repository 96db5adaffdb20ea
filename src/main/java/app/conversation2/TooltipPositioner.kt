/*
 * Tap handler that maps a tap on laid-out message text to a word and shows a tooltip for it. It
 * reads the TextLayoutResult from anchorState and finds the word range around the tapped character
 * with findWordRange. It reports the word as an EditWord, then computes a TooltipPlacement from
 * the view's visible window frame. Finally it writes the placement, the visibility flag and the
 * tapped character offset into shared state. Nothing happens until a layout result is stored, or
 * when the word is empty.
 */
package app.conversation2

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.Alignment
import popup.TooltipPlacement
import transcript2.EditWord
import ui.state.MessageViewState

public class TooltipPositioner(
    private val anchorState: MutableState<TextLayoutResult?>,
    private val text: MessageViewState,
    private val onLink: (EditWord) -> Unit,
    private val onText: (EditWord) -> Unit,
    private val view: View?,
    private val positionState: MutableState<LayoutCoordinates?>,
    private val valueState: MutableState<TooltipPlacement>,
    private val visibleState: MutableState<Boolean>,
    private val indexState: MutableState<Int>
) : (Offset) -> Unit {
    override operator fun invoke(value: Offset) {
        val layoutResult = anchorState.value
        if (layoutResult != null) {
            // This gives the character index closest to the tap point.
            val rowOffset = layoutResult.getOffsetForPosition(value)
            val content = text.text
            val word = findWordRange(rowOffset, content)
            // word.last is used as an exclusive end, matching the word.first until word.last range
            // in EditWord. For example, first 4 and last 9 give the five characters at 4 to 8.
            var substring: String? = content.substring(word.first, word.last)
            // An empty word becomes null, so the whole tooltip path below is skipped.
            if (substring!!.length <= 0) {
                substring = null
            }
            if (substring != null) {
                val currentTooltipText = EditWord(text.messageId, substring, word.first until word.last)
                // Words wrapped in '~' are handled as links
                if (substring.first() == '~' && substring.last() == '~') {
                    onLink(currentTooltipText)
                } else {
                    onText(currentTooltipText)
                }
                // A null view throws NullPointerException here, after onLink or onText has already
                // run.
                val currentView = view!!
                val coordinates = positionState.value
                // With no stored coordinates a default TooltipPlacement is used.
                val result = if (coordinates == null) {
                    TooltipPlacement()
                } else {
                    val rect = Rect()
                    currentView.getWindowVisibleDisplayFrame(rect)
                    val viewOffset = coordinates.boundsInWindow()
                    val visibleTop = rect.top.toFloat()
                    // Example: view top 400 and visible frame top 80 give 320, which takes the
                    // BottomCenter branch.
                    val distanceFromTop = viewOffset.top - visibleTop
                    val tapX = value.x
                    // Example: a tap at x 300 with a frame centre of 540 gives -240. The fraction
                    // is dropped by toInt below.
                    val offsetX = tapX - rect.centerX()
                    // Too close to the top of the visible frame: show the tooltip below the tap
                    if (distanceFromTop < 150.0f) {
                        TooltipPlacement(
                            IntOffset(offsetX.toInt(), value.y.toInt()),
                            Alignment.TopCenter,
                            tapX
                        )
                    } else {
                        // This branch anchors at BottomCenter with a vertical offset of 0, so the
                        // tap y is not used.
                        TooltipPlacement(
                            IntOffset(offsetX.toInt(), 0),
                            Alignment.BottomCenter,
                            tapX
                        )
                    }
                }
                valueState.value = result
                visibleState.value = true
                // This keeps the tapped character offset, not the start of the word.
                indexState.value = rowOffset
            }
        }
    }
}
