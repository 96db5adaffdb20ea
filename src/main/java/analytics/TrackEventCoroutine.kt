package analytics

import analytics.events.AnalyticsEvent

/**
 * Hands [event] to each of the tracker's listeners.
 */
internal class TrackEventCoroutine(
    private val tracker: AnalyticsTracker,
    private val event: AnalyticsEvent,
) {
    suspend operator fun invoke() {
        if (!tracker.enabled) return
        tracker.listeners.forEach { it.track(event) }
    }
}
