package screens

import U.r1_2

/**
 * Unlike initCoroutine and resetCoroutine, this calls e() rather than c().
 */
suspend fun r1_2.reloadCoroutine() {
    e()
}
