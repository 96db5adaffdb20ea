@file:OptIn(InternalSerializationApi::class)

package app.serialization2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Speaker theme.
 *
 * @property darkTheme dark theme.
 * @property lightTheme light theme.
 * @property scale colour scale
 */
@Serializable(with = ThemeSerializer::class)
data class Theme(val darkTheme: DarkTheme?, val lightTheme: LightTheme?, val scale: Scale?) {
    // All three parts are required; the ones not read are reported
    constructor(seenFields: Int, darkTheme: DarkTheme?, lightTheme: LightTheme?, scale: Scale?) : this(darkTheme, lightTheme, scale) {
        if (7 != (seenFields and 7)) throwMissingFieldException(seenFields, 7, ThemeSerializer.descriptor)
    }

    /**
     * Any of the three parts may be null; none has a default.
     */
    companion object
}
