/*
 * Invoking it validates the session without a request, so no referral details are sent.
 */
package session

import kotlinx.coroutines.CoroutineScope

internal class ReloadSessionCoroutine(
    private val manager: SessionManager,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        manager.validateSession(null)
    }
}
