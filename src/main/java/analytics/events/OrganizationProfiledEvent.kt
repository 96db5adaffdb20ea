package analytics.events

/**
 * Reports the chosen organisation's name under "Organization", in the same single-property shape
 * as MarketProfiledEvent.
 */
data class OrganizationProfiledEvent(
    val organization: String
) : AnalyticsEvent(
    "Organization Profiled",
    mapOf("Organization" to organization)
)
