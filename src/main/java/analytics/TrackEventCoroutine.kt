package analytics

import analytics.events.AnalyticsEvent

/**
 * Sends [event]'s name and properties to the tracker's provider.
 */
internal class TrackEventCoroutine(
    private val tracker: AnalyticsTracker,
    private val event: AnalyticsEvent,
) {
    suspend operator fun invoke() {
        if (!tracker.enabled) return
        tracker.provider.track(event.name, event.properties)
    }
}
