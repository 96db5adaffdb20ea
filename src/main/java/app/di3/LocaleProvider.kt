package app.di3

import android.content.Context

/**
 * Gives the first locale in the current configuration as a hyphenated tag.
 */
class LocaleProvider(val context: Context) {
    fun localeTag(): String =
        context.resources.configuration.locales[0].toString().replace('_', '-')
}
