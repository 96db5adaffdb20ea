/*
 * Fetches the current user once to set the unlimited-premium and full-extension flags, then
 * collects timer items as credits.
 */
package app.call

import app.core.isUnlimitedTier

internal class SessionRefreshCoroutine(
    private val session: CallSession,
) {
	suspend operator fun invoke() {
		session.messageRepo.fetchCurrentUser()
			.onSuccess {
				with(session.callView) {
					accuracyFlow.value = accuracyState.value.copy(
						hasUnlimitedPremiumCredits = isUnlimitedTier(it)
					)
					session.callScope.setFullExtensions(
						hasFullExtensions = isUnlimitedTier(it)
					)
				}
			}
		// This runs only after the fetch completes and suspends while items keep arriving.
		session.timer.observeItems()
			.collect(SyncCollector(session, 2))
	}
}
