/*
 * Builds a participant row from a speaker in one pass: a display name with a fallback, its
 * upper-cased first letter, and eight theme colours, each parsed from an optional string.
 */
package app.mapping

import android.content.Context
import androidx.compose.ui.graphics.Color
import app.serialization2.Speaker
import app.viewstate.ParticipantViewState

/**
 * The participant row of a speaker: names, picture and the theme's colours, where given.
 */
fun Speaker.toLanguage(context: Context): ParticipantViewState {
    // A blank or null userName falls back to avaName, and a null avaName to an empty string, so
    // name and initial can both be empty.
    val name = userName?.takeIf { it.isNotBlank() } ?: avaName.orEmpty()
    // A default row, read only for the colours to fall back to.
    val defaults = ParticipantViewState()
    // parseColor throws on a string it cannot parse, and runCatching turns that into null, so a
    // bad string and a null one both give default.
    fun color(hex: String?, default: Color?) =
        hex?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() } ?: default
    return ParticipantViewState(
        id = avaId,
        isMyself = myself == true,
        isSoloDiaSpeaker = isSpeakerId(),
        displayName = name,
        username = userName.orEmpty(),
        avaName = avaName.orEmpty(),
        initial = name.take(1).uppercase(context.resources.configuration.locales[0]),
        profilePicture = photoUrl.orEmpty(),
        lightNameColor = color(theme?.lightTheme?.speakerColor, defaults.lightNameColor),
        lightNameColorBg = color(theme?.lightTheme?.backgroundColor, defaults.lightNameColorBg),
        lightTranscriptColor = color(theme?.lightTheme?.textColor, defaults.lightTranscriptColor),
        lightTranscriptColorBg = color(theme?.lightTheme?.highlightColor, defaults.lightTranscriptColorBg),
        darkNameColor = color(theme?.darkTheme?.speakerColor, defaults.darkNameColor),
        darkNameColorBg = color(theme?.darkTheme?.backgroundColor, defaults.darkNameColorBg),
        darkTranscriptColor = color(theme?.darkTheme?.textColor, defaults.darkTranscriptColor),
        darkTranscriptColorBg = color(theme?.darkTheme?.highlightColor, defaults.darkTranscriptColorBg),
    )
}
