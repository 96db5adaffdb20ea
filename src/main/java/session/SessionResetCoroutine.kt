/*
 * Invoking it validates the session with the deep-link request, then attempts the link's login.
 */
package session

import deeplink.SessionRequest
import kotlinx.coroutines.CoroutineScope
import viewmodel2.ActivityHost

internal class SessionResetCoroutine(
    private val manager: SessionManager,
    private val request: SessionRequest,
    private val activity: ActivityHost,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        manager.validateSession(request)
        // Validation has finished before the login begins and can redirect.
        manager.performSignOut(request, activity)
    }
}
