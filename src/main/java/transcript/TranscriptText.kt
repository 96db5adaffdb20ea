package transcript

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.sizes.AppDimens

/**
 * A text in [color] at [fontSize] and [lineHeight], the range [highlight] (inclusive, clamped to the
 * text, as in [rememberMessageText]) on the highlighted background, placed by [verticalAlignment]
 * in the height it is given.
 *
 * Its two scalars come as compiled calls pass them: [padding] is a Dp's value (the plainest meaning
 * of a bare Dp here: space around the text; SpeechScreenHost gives 0), and [textAlign] is
 * TextAlign's value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End: TextAlign.values()'
 * order; SpeechScreenHost gives 3, Center).
 */
@Composable
fun TranscriptText(
    modifier: Modifier,
    text: String,
    color: Color,
    highlight: IntRange?,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    padding: Float,
    textAlign: Int,
    verticalAlignment: Alignment.Vertical,
) {
    val background = AppDimens.LocalColors.current.highlightedBackground
    val annotated = remember(text, highlight, background) {
        buildAnnotatedString {
            append(text)
            if (highlight != null) {
                val start = highlight.first.coerceIn(0, text.length)
                val end = (highlight.last + 1).coerceIn(start, text.length)
                if (start < end) addStyle(SpanStyle(background = background), start, end)
            }
        }
    }
    Row(modifier.padding(padding.dp), verticalAlignment = verticalAlignment) {
        Text(
            annotated,
            color = color,
            fontSize = fontSize,
            lineHeight = lineHeight,
            textAlign = TextAlign.values()[textAlign - 1],
        )
    }
}
