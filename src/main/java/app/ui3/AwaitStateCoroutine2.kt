package app.ui3

import U.r1_2

/**
 * Same body as AwaitStateCoroutine: suspends only on stateHolder.e().
 */
suspend fun AwaitStateCoroutine2(stateHolder: r1_2) {
    stateHolder.e()
}
