package screens

import U.r1_2

/**
 * Same body as initCoroutine; only reloadCoroutine calls e() instead.
 */
suspend fun r1_2.resetCoroutine() {
    c()
}
