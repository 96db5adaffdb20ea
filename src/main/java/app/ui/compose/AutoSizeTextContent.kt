/*
 * Fits the font size of a text field to the height of its BoxWithConstraints, then lays the field
 * out beside an optional scrollbar. The fitted size and the height it was fitted to are remembered
 * per text value. The text is measured at 85% of the maximum width. When the maximum height leaves
 * a band of ±11% around the last fitted height, the size is reset to textSize and shrunk in steps
 * of 0.89. One ScrollState is shared by the field, the scrollbar and a BoxSizeCoroutine effect
 * that scrolls toward the selection end. Both the Enter key and the IME Send action call onSubmit.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.sizes.AppDimens
import app.ui.BasicTextFieldValue
import kotlin.math.ceil

public class AutoSizeTextContent(
    public val value: TextFieldValue,
    public val textSize: TextUnit,
    public val verticalAlignment: Alignment.Vertical,
    public val text: String,
    public val minTextSize: TextUnit,
    public val contentModifier: Modifier,
    public val onSubmit: () -> Unit,
    public val onValueChange: (TextFieldValue) -> Unit,
    public val maxLines: Int,
    public val minLines: Int,
    public val brush: FocusRequester,
) {

    @Composable
    operator fun invoke(p1: BoxWithConstraintsScope) {
        // height the font size was last fitted to
        // keyed on value, so each new text value resets the stored height to 0; with 0 the
        // range check below fails for any positive height and a refit runs
        val lastTextHeight = remember(value) { mutableStateOf(0.0f) }

        // TextLayoutFactory is given this state object, not its value, so each later measurer()
        // call can use the size the loop below sets.
        val adjustedFontSize = remember(value) {
            mutableStateOf(textSize)
        }

        val density = LocalDensity.current
        val scope = p1
        // Rounded up, so a maximum width of 301 px gives a measuring width of ceil(255.85) = 256
        // px.
        val maxWidthPx = ceil(with(density) { scope.maxWidth.toPx() } * 0.85).toInt()

        // an empty value is measured with the placeholder text instead
        val measurer = TextLayoutFactory(value.text.ifEmpty { text }, adjustedFontSize, maxWidthPx.toFloat())
        val scale = 1f
        // The factor 0.89 is both the shrink step and the lower bound of the tolerated band; the
        // upper bound uses 1.11.
        val shrinkFactor = scale - 0.11f
        var paragraph = measurer()

        // With a last fitted height of 500, the band is 445 to 555: a maximum height of 520 keeps
        // the current size, and 600 forces a refit.
        val height1 = lastTextHeight.value * shrinkFactor
        val height2 = lastTextHeight.value * (scale + 0.11f)
        val maxHeight = with(density) { scope.maxHeight.toPx() }

        // refit only when the available height left the tolerated range
        if (!(height1 <= maxHeight) || !(maxHeight <= height2)) {
            // Starting again from the full textSize lets the font grow back when more height is
            // available.
            adjustedFontSize.value = textSize
            paragraph = measurer()
            // shrink the font until the text fits or the minimum size is reached
            while (paragraph.height > maxHeight) {
                val current = adjustedFontSize.value
                val minSize = minTextSize
                // The check runs before shrinking, so the size can end one step below the minimum:
                // with a minimum of 16, a size of 17.8 still shrinks to 15.84, and only the next
                // pass stops.
                if (current < minSize) {
                    break
                }
                // keeps the unit of the size and scales only the value by 0.89, e.g. 20 becomes
                // 17.8 then 15.84
                adjustedFontSize.value = current * shrinkFactor

                paragraph = measurer()
            }

            // Stores the available height, not the measured text height, so the next refit happens
            // only when the container height moves more than 11% away from it.
            lastTextHeight.value = maxHeight
        }

        val scrollState = rememberScrollState()
        val sizeKey = scrollState.maxValue

        // LaunchedEffect restarts only when maxValue changes; a block rebuilt for a new value
        // takes effect only at that next restart.
        val effectBlock = remember(scrollState, value) { BoxSizeCoroutine(scrollState, value) }
        LaunchedEffect(sizeKey, block = effectBlock)

        // row holding the text field and the scrollbar column
        val modifier = Modifier
        Row(modifier, Arrangement.Start, verticalAlignment) {
            // The field takes all width the scrollbar column leaves and scrolls with the shared
            // scrollState.
            val fieldModifier = contentModifier.weight(1.0f, true).verticalScroll(scrollState)

            // rebuilt only when onSubmit changes; 66 is the Enter key code, which runs it
            val onKeyEvent = remember(onSubmit) {
                { event: KeyEvent -> if (event.nativeKeyEvent.keyCode == 66) { onSubmit(); true } else false }
            }
            val keyModifier = fieldModifier.onKeyEvent(onKeyEvent)

            val baseStyle = AppDimens.LocalTypography.current.bodyMedium
            val fontPacked = adjustedFontSize.value
            // line height is 1.4 times the fitted font size
            val style32 = baseStyle.copy(fontSize = fontPacked, lineHeight = fontPacked * 1.4f)

            val keyboardOptions = KeyboardOptions(KeyboardCapitalization.Sentences, keyboardType = KeyboardType.Text, imeAction = ImeAction.Send)
            val onDone = remember(onSubmit) {
                // Kind 0 of the adapter runs onSubmit, ignores its argument and returns Unit, so
                // it can stand in for the receiver lambda through this unchecked cast.
                ActionCallbackAdapter(onSubmit, 0) as KeyboardActionScope.() -> Unit
            }
            val keyboardActions = KeyboardActions(onSend = onDone)

            val localColors = AppDimens.LocalColors
            val contentColor = localColors.current.inputText
            BasicTextFieldValue(
                keyModifier.focusRequester(brush),
                value,
                text,
                onValueChange,
                style32,
                contentColor,
                false,
                VisualTransformation.None,
                keyboardOptions,
                keyboardActions,
                maxLines,
                minLines
            )

            Column(modifier, Arrangement.Top, Alignment.CenterHorizontally) {
                val boxModifier = modifier.weight(1f, true).width(AppDimens.LocalDimens.current.ScrollbarWidth)
                Box(boxModifier, Alignment.Center) {
                    // This is the last measurement above, taken after any shrinking.
                    val layout = paragraph
                    val lineCount = layout.lineCount
                    // Keyed only on lineCount, so the flag is not recomputed when the text changes
                    // without changing the line count.
                    val showScrollbar = remember(lineCount) {
                        // the scrollbar is shown for non-empty text of more than two lines
                        mutableStateOf(value.text.length > 0 && layout.lineCount > 2)
                    }

                    if (showScrollbar.value) {
                        VerticalScrollbar(
                            scrollState,
                            modifier.clip(RoundedCornerShape(100)).fillMaxHeight(),
                            0.0f.dp,
                            0.0f.dp,
                            localColors.current.scrollbar
                        )
                    }
                }
            }
        }
    }
}
