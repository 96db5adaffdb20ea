/*
 * Invoking it calls session validation with a null request, like the reload coroutine.
 */
package session

import kotlinx.coroutines.CoroutineScope

internal class SignOutCoroutine(
    private val manager: SessionManager,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        manager.validateSession(null)
    }
}
