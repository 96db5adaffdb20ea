package app.ui3

import U.r1_2

/**
 * Unlike the await helpers, this calls c() on the holder, not e().
 */
suspend fun AwaitCollectCoroutine(stateHolder: r1_2) {
    stateHolder.c()
}
