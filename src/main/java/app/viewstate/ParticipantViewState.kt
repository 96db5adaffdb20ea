package app.viewstate

import app.sizes.ParticipantColorDefaults
import y0.v_2

/**
 * isHost defaults to isMyself, so a default-built state counts as host unless isHost is passed.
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
    val lightNameColor: v_2? = v_2(ParticipantColorDefaults.LIGHT_NAME_COLOR),
    val lightNameColorBg: v_2? = v_2(ParticipantColorDefaults.LIGHT_NAME_COLOR_BG),
    val lightTranscriptColor: v_2? = v_2(ParticipantColorDefaults.LIGHT_TRANSCRIPT_COLOR),
    val lightTranscriptColorBg: v_2? = v_2(ParticipantColorDefaults.LIGHT_TRANSCRIPT_COLOR_BG),
    val darkNameColor: v_2? = v_2(ParticipantColorDefaults.DARK_NAME_COLOR),
    val darkNameColorBg: v_2? = v_2(ParticipantColorDefaults.DARK_NAME_COLOR_BG),
    val darkTranscriptColor: v_2? = v_2(ParticipantColorDefaults.DARK_TRANSCRIPT_COLOR),
    val darkTranscriptColorBg: v_2? = v_2(ParticipantColorDefaults.DARK_TRANSCRIPT_COLOR_BG)
) {
    companion object {
        /**
         * Differs from the defaults only by isScribe = true; isMyself and isHost stay true.
         */
        val EMPTY = ParticipantViewState(isScribe = true)
    }

    /**
     * Returns null if that theme's color was set to null, with no fallback to the other theme.
     */
    fun pickNameColor(isDark: Boolean): v_2? {
        return if (isDark) darkNameColor else lightNameColor
    }

    fun pickTranscriptColor(isDark: Boolean): v_2? {
        return if (isDark) darkTranscriptColor else lightTranscriptColor
    }
}
