package app.serialization2

import kotlinx.serialization.Serializable

/**
 * Speaker theme.
 *
 * @property darkTheme dark theme.
 * @property lightTheme light theme.
 * @property scale colour scale
 */
@Serializable
data class Theme(val darkTheme: DarkTheme?, val lightTheme: LightTheme?, val scale: Scale?) {
    /**
     * Any of the three parts may be null; none has a default.
     */
    companion object
}
