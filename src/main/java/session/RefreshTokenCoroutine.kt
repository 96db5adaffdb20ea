/*
 * Invoking it suspends while the manager's repository syncs account data.
 */
package session

import kotlinx.coroutines.CoroutineScope

internal class RefreshTokenCoroutine(
    private val manager: SessionManager,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        manager.repository.syncAccountData()
    }
}
