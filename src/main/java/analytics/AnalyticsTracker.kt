package analytics

import account3.Account
import analytics.events.AnalyticsEvent
import analytics.events.ProfilingScreenAppearedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.settings.DownloadChecker
import tracking.AnalyticsListener

class AnalyticsTracker(
    internal val listeners: ArrayList<AnalyticsListener>,
    internal val provider: DownloadChecker,
    internal val scope: CoroutineScope,
    internal val enabled: Boolean,
) {
    /**
     * This function launches the identification of the [account] with the provided [extraProperties].
     * @param account The account to identify.
     * @param extraProperties The user account properties.
     */
    fun identify(account: Account, extraProperties: Map<String, Any> = mapOf()) {
        // The coroutine is built on the caller's thread, so account and properties are captured at
        // call time.
        val identifyCoroutine = IdentifyCoroutine(
            tracker = this,
            account = account,
            properties = extraProperties
        )

        // This returns at once; failures surface through the scope's exception handling, not to
        // the caller.
        scope.launch { identifyCoroutine() }
    }

    /**
     * This function launches the tracking of the specified [AnalyticsEvent].
     * @param event The event to track.
     */
    fun trackEvent(event: AnalyticsEvent) {
        val trackEventCoroutine = TrackEventCoroutine(
            tracker = this,
            event = event
        )

        // Each call launches its own coroutine, so the order in which events are sent depends on
        // the scope's dispatcher.
        scope.launch { trackEventCoroutine() }
    }

    // Callers also name these two calls track/post and setUserProperties.
    fun track(event: AnalyticsEvent) = trackEvent(event)

    fun post(event: AnalyticsEvent) = trackEvent(event)

    fun setUserProperties(account: Account, properties: Map<String, Any>) = identify(account, properties)

    // Identification (profiling) starts; ProfilingEndEvent tells how it ended.
    fun trackIdentificationStarted() = trackEvent(ProfilingScreenAppearedEvent.INSTANCE)
}
