package providers

/**
 * The analytics service behind [analytics.AnalyticsTracker]: it receives each identified user and
 * each tracked event.
 */
interface AnalyticsProvider {
    fun identify(userId: String, traits: Map<String, Any?>)

    fun track(event: String, properties: Map<String, Any?>)
}
