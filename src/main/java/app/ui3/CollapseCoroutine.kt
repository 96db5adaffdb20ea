package app.ui3

import U.r1_2
import U.s1_2
import ui.state.AccuracyViewState

/**
 * Sheet visibility wins; the expanded check applies only while the sheet is hidden.
 */
suspend inline fun collapseCoroutine(repository: AccuracyViewState, state: r1_2) {
    if (repository.isSheetVisible) state.e()
    else if (state.b() == s1_2.Expanded) state.c()
}
