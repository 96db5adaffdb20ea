package analytics.events

/**
 * Same shape and flag as WebRTCConnectionStateChange; only the event name differs.
 */
data class WebRTCIceConnectionStateChange(
    val state: String
) : AnalyticsEvent(
    "Android - WebRTC ICEConnection State Change",
    mapOf("state" to state),
    true
)
