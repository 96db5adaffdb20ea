package app.sizes

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The app theme: its colours, sizes and text styles as composition locals, set by [Theme].
 */
object AppDimens {
    @JvmField
    val LocalColors = staticCompositionLocalOf { AppColors.light }

    @JvmField
    val LocalDimens = staticCompositionLocalOf { AppSize() }

    @JvmField
    val LocalTypography = staticCompositionLocalOf { Typography() }

    /**
     * Provides the dark or light palette (or [colors]) and [sizes] to [content], inside a
     * MaterialTheme of the same brightness.
     */
    @Composable
    fun Theme(
        darkTheme: Boolean = isSystemInDarkTheme(),
        colors: AppColors? = null,
        sizes: AppSize? = null,
        content: @Composable () -> Unit,
    ) {
        val palette = colors ?: if (darkTheme) AppColors.dark else AppColors.light
        CompositionLocalProvider(LocalColors provides palette, LocalDimens provides (sizes ?: AppSize())) {
            MaterialTheme(
                colorScheme = if (darkTheme) darkColorScheme(primary = palette.primary, background = palette.background)
                else lightColorScheme(primary = palette.primary, background = palette.background),
                content = content,
            )
        }
    }
}
