package app.serialization2

import kotlinx.serialization.Serializable

/**
 * A null that was actually read stays null. Only fields whose bit is clear become false.
 */
@Serializable(with = FlagsSerializer::class)
data class Flags(
    val enableScribe: Boolean? = false,
    val monoSegmentation: Boolean? = false,
    val translation: Boolean? = false
) {
    // Fields whose bit is not set in seenFields were absent and fall back to false
    constructor(seenFields: Int, enableScribe: Boolean?, monoSegmentation: Boolean?, translation: Boolean?) : this(
        if ((seenFields and 1) == 0) false else enableScribe,
        if ((seenFields and 2) == 0) false else monoSegmentation,
        if ((seenFields and 4) == 0) false else translation
    )
}
