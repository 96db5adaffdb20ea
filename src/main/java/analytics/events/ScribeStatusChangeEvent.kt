/*
 * Analytics event that reports a scribe status under "state" as its lowercased name.
 */
package analytics.events

import app.websocket.ScribeStatus

data class ScribeStatusChangeEvent(
    val status: ScribeStatus
) : AnalyticsEvent(
    "Scribe Status Change",
    mapOf("state" to status.name.lowercase())
)
