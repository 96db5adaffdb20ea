package viewstate

/**
 * Boosted words: whether closed captions are on, and the words.
 */
data class BoostedWordsUiState(
    val isCcEnabled: Boolean = false,
    val landaRa: List<String> = emptyList()
)
