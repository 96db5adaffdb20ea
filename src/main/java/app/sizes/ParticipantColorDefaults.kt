package app.sizes

/**
 * Default ARGB colours of a participant's name and transcript, for the light and dark themes.
 */
object ParticipantColorDefaults {
    const val LIGHT_NAME_COLOR = 0xFF1B4F9C
    const val LIGHT_NAME_COLOR_BG = 0xFFE3ECF9
    const val LIGHT_TRANSCRIPT_COLOR = 0xFF1C1C1E
    const val LIGHT_TRANSCRIPT_COLOR_BG = 0xFFFFFFFF
    const val DARK_NAME_COLOR = 0xFF8AB4F8
    const val DARK_NAME_COLOR_BG = 0xFF1F2A3C
    const val DARK_TRANSCRIPT_COLOR = 0xFFF2F2F7
    const val DARK_TRANSCRIPT_COLOR_BG = 0xFF121212
}
