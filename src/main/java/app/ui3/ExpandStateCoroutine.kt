package app.ui3

import U.r1_2
import U.s1_2
import ui.state.AccuracyViewState

suspend fun expandStateCoroutine(state: AccuracyViewState, repository: r1_2) {
    // A visible detail modal takes priority; the expanded check runs only otherwise.
    if (state.isScribeDetailModalVisible) {
        repository.e()
    } else if (repository.b() == s1_2.Expanded) {
        repository.c()
    }
}
