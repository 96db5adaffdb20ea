/*
 * Immutable value pairing a language code with a display name and isRtl flag.
 */
package app.viewstate

data class LanguageViewState(
    val code: String,
    val displayName: String,
    val isRtl: Boolean
) {
}
