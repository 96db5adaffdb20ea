package screens

import U.r1_2

/**
 * Makes the same single c() call as resetCoroutine, so the two behave identically.
 */
suspend fun r1_2.initCoroutine() {
    c()
}
