package app.ui3

import U.r1_2

/**
 * Same single repository call as pendingActionCoroutine, with no state check.
 */
suspend inline fun reloadCoroutine(repository: r1_2) {
    repository.c()
}
