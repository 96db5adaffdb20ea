package speech

/**
 * The display label of each system voice the app offers, by the voice's name. The table's
 * entries did not come with the project, so it offers none yet.
 */
object VoiceNames {
    val map: Map<String, String> = emptyMap()
}
