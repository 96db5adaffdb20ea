package app.sizes

import androidx.compose.ui.graphics.Color

/**
 * The app's colour palette; [light] and [dark] are the two themes.
 */
data class AppColors(
    val background: Color,
    val text: Color,
    val bodyText: Color,
    val primaryText: Color,
    val primary: Color,
    val divider: Color,
    val iconTint: Color,
) {
    companion object {
        @JvmField
        val light = AppColors(
            background = Color(0xFFFFFFFF),
            text = Color(0xFF1C1C1E),
            bodyText = Color(0xFF3A3A3C),
            primaryText = Color(0xFF1C1C1E),
            primary = Color(0xFF1B4F9C),
            divider = Color(0xFFD1D1D6),
            iconTint = Color(0xFF1B4F9C),
        )

        @JvmField
        val dark = AppColors(
            background = Color(0xFF121212),
            text = Color(0xFFF2F2F7),
            bodyText = Color(0xFFD1D1D6),
            primaryText = Color(0xFFF2F2F7),
            primary = Color(0xFF8AB4F8),
            divider = Color(0xFF3A3A3C),
            iconTint = Color(0xFF8AB4F8),
        )
    }
}
