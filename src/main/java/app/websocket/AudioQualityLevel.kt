/*
 * Holds two nullable strings, backgroundNoise and speech, which AudioQualityLevelSerializer reads
 * and writes; Content.level holds one of these.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.Serializable

@Serializable(with = AudioQualityLevelSerializer::class)
data class AudioQualityLevel(
    val backgroundNoise: String?,
    val speech: String?,
) {
    /**
     * Prints with the prefix Level instead of the class name, so logs show it as Level(...).
     */
    override fun toString(): String =
        "Level(backgroundNoise=$backgroundNoise, speech=$speech)"
}
