package app.ui.util

import androidx.compose.ui.graphics.Color

/** Colours written as text. */
object Color2 {
    /** The colour of a "#RRGGBB" or "#AARRGGBB" string. */
    fun fromHex(hex: String): Color = Color(android.graphics.Color.parseColor(hex))
}
