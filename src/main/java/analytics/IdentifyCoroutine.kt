package analytics

import account3.Account

/**
 * Identifies [account], with [properties] as its traits, to each of the tracker's listeners.
 */
internal class IdentifyCoroutine(
    private val tracker: AnalyticsTracker,
    private val account: Account,
    private val properties: Map<String, Any>,
) {
    suspend operator fun invoke() {
        if (!tracker.enabled) return
        tracker.listeners.forEach { it.identify(account, properties) }
    }
}
