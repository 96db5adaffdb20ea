package speech

/**
 * The display label of each system voice the app offers, by the voice's name. The project came
 * without its own table: this plain one names a few voices of the common Android engine.
 */
object VoiceNames {
    val map: Map<String, String> = mapOf(
        "en-us-x-iob-local" to "US English 1",
        "en-us-x-iog-local" to "US English 2",
        "en-gb-x-gba-local" to "British English",
        "fr-fr-x-frc-local" to "French",
    )
}
