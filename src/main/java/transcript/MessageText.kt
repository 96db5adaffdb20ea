package transcript

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import app.sizes.AppColors
import app.sizes.AppDimens
import app.viewstate.ParticipantViewState

/**
 * A message's text in its speaker's transcript colour at [alpha]: the range being spoken aloud
 * ([highlightRange]) on the highlight background, the latest edited range ([latestRange]) in the
 * highlighted text colour, and, where the message is editable, discarded words (wrapped in '~')
 * struck through. Ranges are inclusive and clamped to the text.
 */
@Composable
fun rememberMessageText(
    text: String,
    isEditable: Boolean,
    participant: ParticipantViewState?,
    highlightRange: IntRange?,
    latestRange: IntRange?,
    alpha: Float,
    textStyle: TextStyle,
): AnnotatedString {
    val colors = AppDimens.LocalColors.current
    val speakerColor = participant?.let { if (colors == AppColors.dark) it.darkTranscriptColor else it.lightTranscriptColor }
    val color = (speakerColor ?: colors.text).copy(alpha = alpha)
    return remember(text, isEditable, color, highlightRange, latestRange, textStyle, colors) {
        buildAnnotatedString {
            append(text)
            addStyle(textStyle.toSpanStyle().copy(color = color), 0, text.length)
            fun style(range: IntRange?, spanStyle: SpanStyle) {
                if (range == null) return
                val start = range.first.coerceIn(0, text.length)
                val end = (range.last + 1).coerceIn(start, text.length)
                if (start < end) addStyle(spanStyle, start, end)
            }
            style(highlightRange, SpanStyle(background = colors.highlightedBackground))
            style(latestRange, SpanStyle(color = colors.highlightedText.copy(alpha = alpha)))
            if (isEditable) {
                Regex("~[^~\\s]+~").findAll(text).forEach {
                    style(it.range, SpanStyle(textDecoration = TextDecoration.LineThrough))
                }
            }
        }
    }
}
