package app.di3

import android.content.Context

/**
 * Gives the first locale in the current configuration as a hyphenated tag.
 */
class LocaleProvider(val context: Context) {
    fun localeTag(): String =
        context.resources.configuration.locales[0].toString().replace('_', '-')

    /** The first configured locale as Android writes it, e.g. "en_US". */
    fun currentLocale(): String = context.resources.configuration.locales[0].toString()
}
