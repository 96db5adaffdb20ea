package app.call

import app.core.isFullTier

internal class SessionRefreshCoroutine(
    private val session: CallSession,
) {
	suspend operator fun invoke() {
		// On failure the tier flags keep their old values, and credits are still observed below.
		session.messageRepo.fetchCurrentUser()
			.onSuccess {
				with(session.callView) {
					accuracyFlow.value = accuracyState.value.copy(
						hasUnlimitedPremiumCredits = it.isFullTier
					)
					session.callScope.setFullExtensions(
						hasFullExtensions = it.isFullTier
					)
				}
			}
		session.timer.observeItems()
			.collect(SyncCollector(session, 2))
	}
}
