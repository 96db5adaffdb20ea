package app.ui3

import U.r1_2

/**
 * Runs the same repository call unconditionally, without checking any state first.
 */
suspend inline fun pendingActionCoroutine(repository: r1_2) {
    repository.c()
}
