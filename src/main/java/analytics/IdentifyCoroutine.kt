package analytics

import account3.Account

/**
 * Identifies [account] to the tracker's provider, by its Ava id, with [properties] as traits.
 */
internal class IdentifyCoroutine(
    private val tracker: AnalyticsTracker,
    private val account: Account,
    private val properties: Map<String, Any>,
) {
    suspend operator fun invoke() {
        if (!tracker.enabled) return
        tracker.provider.identify(account.avaId, properties)
    }
}
