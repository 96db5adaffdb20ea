/*
 * Renders a string inside a bounded box, shrinking its font until the measured height fits or a
 * floor size is reached. It then draws the text with an optional accent-colored range, followed by
 * a horizontal scroll indicator. Content is called with the parent's BoxWithConstraintsScope. That
 * scope's maxWidth is the wrap width used for measuring, and its maxHeight is the height the text
 * must fit. The size chosen by the shrink loop feeds the base span style of the displayed text.
 */
package app.ui.compose

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import app.sizes.AppDimens

/**
 * Holds the display settings. scaleFactor is multiplied into the font size once per shrink step,
 * and highlightRange is inclusive at both ends.
 */
class ConstrainedTextContent(
    val initialFontSize: TextUnit,
    val horizontalAlignment: Alignment.Horizontal,
    val text: String,
    val minFontSize: TextUnit,
    val scaleFactor: Float,
    val color: Color,
    val textAlign: TextAlign,
    val highlightRange: IntRange?
) {
    @Composable
    fun Content(scope: BoxWithConstraintsScope) {
        var fontSize = initialFontSize
        val maxWidthPx = with(LocalDensity.current) { scope.maxWidth.toPx() }
        // Reads fontSize when invoked, not when created, so each call after a size change measures
        // at the new size. Only the size is set in the style, and every other text attribute takes
        // its default.
        val measureText: @Composable () -> Paragraph = {
            Paragraph(
                text = text,
                style = TextStyle(fontSize = fontSize),
                constraints = Constraints(maxWidth = maxWidthPx.toInt()),
                density = LocalDensity.current,
                fontFamilyResolver = LocalFontFamilyResolver.current
            )
        }
        var paragraph = measureText()
        val density = LocalDensity.current
        // Shrinks the font step by step until the text fits the available height or the minimum size is reached
        while (with(density) { paragraph.height.toDp() } > scope.maxHeight) {
            // Checks the next step before taking it, so the size never drops below minFontSize.
            // For example, 20sp with factor 0.9 and minimum 16sp gives 20, then 18, then 16.2, and
            // stops there because 14.58 is below 16, even if the text still overflows.
            if (fontSize * scaleFactor < minFontSize) {
                break
            }
            fontSize *= scaleFactor
            paragraph = measureText()
        }

        val scrollState = rememberScrollState()
        Column(horizontalAlignment = horizontalAlignment) {
            // Remembered per color and final font size, so the span style is rebuilt only when one
            // of those changes.
            val textStyle = remember(color, fontSize) { SpanStyle(color = color, fontSize = fontSize) }
            val textToDisplay = buildAnnotatedString {
                append(text)
                addStyle(textStyle, 0, text.length)
                if (highlightRange != null) {
                    // addStyle takes an exclusive end, hence last + 1: a range of 2..4 colors
                    // characters 2, 3 and 4. This style is added after the base style, so its
                    // accent color wins inside the range.
                    addStyle(
                        SpanStyle(color = AppDimens.LocalColors.current.accent),
                        highlightRange.first,
                        highlightRange.last + 1
                    )
                }
            }

            // Horizontal scrolling lets content wider than the box be reached, and the same
            // scrollState drives the indicator below.
            Text(
                text = textToDisplay,
                modifier = Modifier.horizontalScroll(scrollState),
                textAlign = textAlign
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weight gives the indicator all of the row's remaining width, at the XS
                // height.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(AppDimens.LocalDimens.current.XS),
                    contentAlignment = Alignment.Center
                ) {
                    ScrollIndicator(
                        scrollState,
                        Modifier.clip(RoundedCornerShape(100)).fillMaxWidth(),
                        AppDimens.LocalColors.current.scrollbar
                    )
                }
            }
        }
    }
}
