/*
 * Analytics event that passes the given toolbar state string through unchanged under "state".
 */
package analytics.events

data class ScribeToolbarButtonTappedEvent(
    val state: String
) : AnalyticsEvent(
    "Scribe Toolbar Button Tapped",
    mapOf("state" to state)
)
