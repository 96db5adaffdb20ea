/*
 * Holds one participant's identity, role flags and light and dark colors; the pick methods choose
 * between the dark and light variant by one flag. Each color defaults to a
 * ParticipantColorDefaults constant but may be null.
 */
package app.viewstate

import app.sizes.ParticipantColorDefaults
import androidx.compose.ui.graphics.Color

/**
 * isHost takes isMyself's value when not passed, so an all-default instance is both self and host.
 */
data class ParticipantViewState(
    val id: String = "",
    val isMyself: Boolean = true,
    val isScribe: Boolean = false,
    val isSoloDiaSpeaker: Boolean = false,
    val isNameUpdating: Boolean = false,
    val isHost: Boolean = isMyself,
    val displayName: String = "",
    val username: String = "",
    val avaName: String = "",
    val initial: String = "",
    val profilePicture: String = "",
    val lightNameColor: Color? = Color(ParticipantColorDefaults.LIGHT_NAME_COLOR),
    val lightNameColorBg: Color? = Color(ParticipantColorDefaults.LIGHT_NAME_COLOR_BG),
    val lightTranscriptColor: Color? = Color(ParticipantColorDefaults.LIGHT_TRANSCRIPT_COLOR),
    val lightTranscriptColorBg: Color? = Color(ParticipantColorDefaults.LIGHT_TRANSCRIPT_COLOR_BG),
    val darkNameColor: Color? = Color(ParticipantColorDefaults.DARK_NAME_COLOR),
    val darkNameColorBg: Color? = Color(ParticipantColorDefaults.DARK_NAME_COLOR_BG),
    val darkTranscriptColor: Color? = Color(ParticipantColorDefaults.DARK_TRANSCRIPT_COLOR),
    val darkTranscriptColorBg: Color? = Color(ParticipantColorDefaults.DARK_TRANSCRIPT_COLOR_BG)
) {
    companion object {
        /**
         * Shared instance with all defaults except isScribe, which is true.
         */
        val EMPTY = ParticipantViewState(isScribe = true)
    }

    /**
     * Returns null if the chosen theme's color is null, with no fallback to the other theme.
     */
    fun pickNameColor(isDark: Boolean): Color? {
        return if (isDark) darkNameColor else lightNameColor
    }

    fun pickTranscriptColor(isDark: Boolean): Color? {
        return if (isDark) darkTranscriptColor else lightTranscriptColor
    }
}
