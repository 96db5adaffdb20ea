package app.viewstate

/**
 * Both visibility flags start false; both word lists default to an empty list.
 */
data class LandaRaState(
    val isScreenVisible: Boolean = false,
    val isDialogVisible: Boolean = false,
    val savedWords: List<Any> = emptyList(),
    val newWords: List<Any> = emptyList()
) {
}
