package analytics

import analytics.events.DownloadEvent
import app.prefs.DownloadStatusStore

/**
 * This class implements the logic necessary to track a [DownloadEvent].
 */
internal class SendEventCoroutine(
    private val tracker: AnalyticsTracker,
    private val category: String?,
    private val action: String?,
    private val value: String?,
) {

    /**
     * This suspension function updates the locally stored download status and then tracks
     * a [DownloadEvent] built from [category], [action] and [value].
     */
    suspend operator fun invoke() {
        // The cast throws ClassCastException when the tracker's provider is not a
        // DownloadStatusStore, and no event is tracked.
        val provider = tracker.provider as DownloadStatusStore

        // The status update finishes before the event is built, so the event always follows the
        // update.
        provider.updateDownloadStatus()

        val event = DownloadEvent(category, action, value)
        // This only launches tracking, so invoke returns without waiting for the event to be sent.
        tracker.trackEvent(event)
    }
}
