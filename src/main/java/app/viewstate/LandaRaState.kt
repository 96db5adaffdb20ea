package app.viewstate

import gb.v_2

/**
 * Both visibility flags start false; both word lists default to v_2.a.
 */
data class LandaRaState(
    val isScreenVisible: Boolean = false,
    val isDialogVisible: Boolean = false,
    val savedWords: List<Any> = v_2.a,
    val newWords: List<Any> = v_2.a
) {
}
