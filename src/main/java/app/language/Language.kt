/*
 * Describes a selectable language as a serializable record of a code, a display label and a
 * right-to-left flag, plus a short code derived from that code. The companion holds two fixed
 * catalogues that are rebuilt on every call: a full list of mostly region-tagged codes and a
 * shorter list of mostly bare codes. It also picks the default entry from the full list and
 * answers right-to-left questions from a code string alone.
 */
package app.language

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is set explicitly, so the serialized type name does not follow this class's
 * package.
 */
@Serializable
@SerialName("me.ava.android.data.Language")
data class Language(
    val code: String,
    val displayName: String,
    val isRtl: Boolean,
) {
    // Language part of the code without the region, e.g. "en" for "en-US"
    val shortCode: String = code.split("-")[0]

    companion object {
        /**
         * Resolved once, when the companion is initialized, by scanning a freshly built full list;
         * first throws NoSuchElementException if no entry has exactly the code "en-US", so that
         * entry must stay in getAllLanguages.
         */
        @JvmField
        val defaultLanguage: Language =
            getAllLanguages().first { it.code == "en-US" }

        /**
         * Returns a new list on every call, so repeated calls rebuild all entries.
         */
        @JvmStatic
        fun getAllLanguages(): List<Language> {
            // Each display label starts with a flag emoji. shortCode keeps the part before the
            // first hyphen, so "yue-Hant-HK" gives "yue" and "ps", which has no hyphen, stays
            // "ps".
            return listOf(
                Language(
                    "ar-DZ",
                    "🇩🇿العربية (الجزائر) ", true
                ),
                Language(
                    "ar-PS",
                    "🇵🇸العربية (فلسطين) ", true
                ),
                Language("de-DE", "🇩🇪 German", false),
                Language("en-au", "🇦🇺 English (Australia)", false),
                Language("en-CA", "🇨🇦 English (Canada)", false),
                Language("en-GB", "🇬🇧 English (Great Britain)", false),
                Language("en-IE", "🇮🇪 English (Ireland)", false),
                Language("en-US", "🇺🇸 English (United States)", false),
                Language("en-NZ","🇳🇿 English (New Zealand)", false),
                Language("es-AR", "🇦🇷 Español (Argentina)", false),
                Language("es-CL", "🇨🇱 Español (Chile)", false),
                Language("es-CO", "🇨🇴 Español (Colombia)", false),
                Language("es-CR", "🇨🇷 Español (Costa Rica)", false),
                Language("es-EC", "🇪🇨 Español (Ecuador)", false),
                Language("es-ES", "🇪🇸 Español (Spain)", false),
                Language("es-GT", "🇬🇹 Español (Guatemala)", false),
                Language("es-HN", "🇭🇳 Español (Honduras)", false),
                Language("es-MX", "🇲🇽 Español (Mexico)", false),
                Language("es-PA", "🇵🇦 Español (Panama)", false),
                Language("es-US", "🇺🇸 Español (United States)", false),
                Language("es-UY", "🇺🇾 Español (Uruguay)", false),
                Language("es-VE", "🇻🇪 Español (Venezuela)", false),
                Language("fr-CA", "🇨🇦 Français (Canada)", false),
                Language("fr-FR", "🇫🇷 Français (France)", false),
                Language("hi-IN", "🇮🇳 हिन्दी", false),
                Language("it-IT", "🇮🇹 Italian", false),
                Language("ja-JP", "🇯🇵 Japanese (Japan)", false),
                Language("ko-KR", "🇰🇷 한국어", false),
                Language("nl-NL", "🇳🇱 Nederlands", false),
                Language("no-NO", "🇳🇴 Norwegian", false),
                Language("ps", "🇦🇫 Pashto", true),
                Language("pt-BR", "🇧🇷 Português (Brazil)", false),
                Language("pt-PT", "🇵🇹 Português (Portugal)", false),
                Language("ru-RU", "🇷🇺 P\u0443\u0441\u0441\u043a\u0438\u0439", false),
                Language("sv-SE", "🇸🇪 Svenska", false),
                Language("sw-KE", "🇰🇪 Swahili", false),
                Language("tr-TR", "🇹🇷 Turkish", false),
                Language("ur-DZ", "🇩🇿 Urdu", true),
                Language("uk-UA", "🇺🇦 Ukrainian", false),
                Language("yue-Hant-HK", "🇭🇰 廣東話 (香港)", false),
                Language("zh", "🇨🇳 普通话 (中国大陆)", false),
                Language("zh-TW", "🇹🇼 國語 (台灣)", false)
            )
        }

        @JvmStatic
        fun getCommonLanguages(): List<Language> {
            // Codes here are mostly bare, so shortCode equals code; the two Chinese entries keep
            // their region, and both give the shortCode "zh".
            return listOf(
                Language("de", "🇩🇪 German", false),
                Language("en", "🇺🇸 English", false),
                Language("es", "🇪🇸 Español", false),
                Language("fr", "🇫🇷 Français", false),
                Language("hi", "🇮🇳 Hindi", false),
                Language("it", "🇮🇹 Italian", false),
                Language("ja", "🇯🇵 Japanese", false),
                Language("ko", "🇰🇷 한국인", false),
                Language("nl", "🇳🇱 Dutch", false),
                Language("pt", "🇵🇹 Português", false),
                Language("sv", "🇸🇪 Svenska", false),
                Language("tr", "🇹🇷 Turkish", false),
                Language("uk", "🇺🇦 Ukrainian", false),
                Language("zh-CN", "🇨🇳 Simplified Chinese", false),
                Language("zh-TW", "🇨🇳 Traditional Chinese", false)
            )
        }

        /**
         * Compares the string exactly and case-sensitively against five fixed codes, without
         * consulting any Language instance's isRtl field; null or any other spelling, such as
         * "AR-DZ", gives false, while "ar" gives true even though no listed entry uses it.
         */
        @JvmStatic
        fun isRtl(code: String?) = code == "ar" || code == "ar-DZ" || code == "ar-PS" ||
            code == "ps" || code == "ur-DZ"
    }
}
