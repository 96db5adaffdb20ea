package app.websocket

import kotlinx.serialization.Serializable

/**
 * The custom serializer needs both keys present, though either may be null.
 */
@Serializable(with = AudioQualityLevelSerializer::class)
data class AudioQualityLevel(
    val backgroundNoise: String?,
    val speech: String?,
) {
    override fun toString(): String =
        "Level(backgroundNoise=$backgroundNoise, speech=$speech)"
}
