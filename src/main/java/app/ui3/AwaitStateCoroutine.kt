package app.ui3

import U.r1_2

/**
 * Suspends only for as long as stateHolder.e() does; adds nothing else.
 */
suspend fun AwaitStateCoroutine(stateHolder: r1_2) {
    stateHolder.e()
}
