package app.sizes

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.SideEffect
import androidx.compose.material3.MaterialTheme
import android.os.Build
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext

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
     * MaterialTheme of the same brightness; with [dynamicColor], from Android 12 on, the
     * MaterialTheme takes the wallpaper's colours.
     */
    @JvmStatic
    @Composable
    fun Theme(
        darkTheme: Boolean = isSystemInDarkTheme(),
        colors: AppColors? = null,
        sizes: AppSize? = null,
        dynamicColor: Boolean = true,
        content: @Composable () -> Unit,
    ) {
        val palette = colors ?: if (darkTheme) AppColors.dark else AppColors.light
        CompositionLocalProvider(LocalColors provides palette, LocalDimens provides (sizes ?: AppSize())) {
            val context = LocalContext.current
            MaterialTheme(
                colorScheme = if (dynamicColor && Build.VERSION.SDK_INT >= 31) {
                    if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
                } else if (darkTheme) darkColorScheme(primary = palette.primary, background = palette.background)
                else lightColorScheme(primary = palette.primary, background = palette.background),
                content = content,
            )
        }
    }

    /**
     * Sets the activity's system bars: dark icons on the status bar with [darkIcons], the
     * navigation bar after [darkTheme].
     */
    @JvmStatic
    @Composable
    fun SystemBarsStyle(darkIcons: Boolean, darkTheme: Boolean) {
        val activity = LocalContext.current as? ComponentActivity ?: return
        SideEffect {
            val transparent = android.graphics.Color.TRANSPARENT
            activity.enableEdgeToEdge(
                if (darkIcons) SystemBarStyle.light(transparent, transparent) else SystemBarStyle.dark(transparent),
                if (darkTheme) SystemBarStyle.dark(transparent) else SystemBarStyle.light(transparent, transparent),
            )
        }
    }
}
