/*
 * Holds fixed text styles that turn whole-number font sizes and fractional line heights into sp.
 * Every instance builds the same values, and the theme's typography composition local creates one
 * as its default.
 */
package app.sizes

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's text styles: each a font size, a weight and, but for labelMedium, a line height.
 */
class Typography {
    val displayLarge = style(34, FontWeight.Medium, 40.12)
    val displayMedium = style(28, FontWeight.SemiBold, 31.64)
    val displaySmall = style(24, FontWeight.SemiBold, 31.68)
    val headlineLarge = style(32, FontWeight.Medium, 36.48)
    val headlineMedium = style(28, FontWeight.Medium, 31.64)
    val headlineSmall = style(24, FontWeight.Medium, 27.6)
    val titleLarge = style(20, FontWeight.Medium, 24.0)
    val titleMedium = style(40, FontWeight.W400, 48.0)
    val titleSmall = style(30, FontWeight.W400, 36.0)
    val bodyLarge = style(24, FontWeight.W400, 28.32)
    val bodyMedium = style(20, FontWeight.W400, 24.0)
    val bodySmall = style(18, FontWeight.W400, 20.34)
    val labelLarge = style(16, FontWeight.W400, 19.52)
    /**
     * labelMedium is built without style, so it sets no line height and is left with the TextStyle
     * default instead of a fixed sp value.
     */
    val labelMedium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W400)
    val labelSmall = style(20, FontWeight.SemiBold, 24.0)
    val captionLarge = style(18, FontWeight.SemiBold, 19.8)
    val captionMedium = style(16, FontWeight.SemiBold, 19.84)
    val captionSmall = style(14, FontWeight.SemiBold, 16.1)
    val overline = style(12, FontWeight.SemiBold, 12.0)
    val monoText = style(14, FontWeight.Medium, 15.0)
    val buttonText = style(16, FontWeight.Bold, 16.0)
    val codeText = style(14, FontWeight.Bold, 16.1)

    /**
     * Converts both numbers to sp. For example, style(24, FontWeight.SemiBold, 31.68) gives 24.sp
     * text on a 31.68.sp line.
     */
    private fun style(size: Int, weight: FontWeight, lineHeight: Double) =
        TextStyle(fontSize = size.sp, fontWeight = weight, lineHeight = lineHeight.sp)
}
