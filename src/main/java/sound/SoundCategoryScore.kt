package sound

/**
 * A sound the classifier heard, with its score (0 to 1).
 */
data class SoundCategoryScore(
    val detection: SoundCategory,
    val score: Float
)
