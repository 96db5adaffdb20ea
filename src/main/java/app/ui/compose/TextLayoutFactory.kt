/*
 * Lays out text as a Compose Paragraph capped at the given width, using the current density and
 * font resolver. Reading textSize.value during composition ties the layout to that state.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit

class TextLayoutFactory(
  val text: String,
  val textSize: State<TextUnit>,
  val width: Float,
) {
  @Composable
  operator fun invoke(): Paragraph {
    val size = textSize.value
    // line height is 1.4 times the text size, in the same unit
    val lineHeight = size * 1.4f
    val style = TextStyle(fontSize = size, lineHeight = lineHeight)
    val density = LocalDensity.current
    val fontFamilyResolver = LocalFontFamilyResolver.current
    // The width is rounded up before the Int conversion, so 120.3f gives a maximum width of 121
    // pixels.
    val constraints = Constraints(maxWidth = Math.ceil(width.toDouble()).toFloat().toInt())
    val paragraph = Paragraph(text, style, constraints, density, fontFamilyResolver)
    return paragraph
  }
}
