package analytics.events

/**
 * Same shape and flag as WebRtcConnectionStateChangeEvent; only the event name differs.
 */
data class WebRtcIceConnectionStateChangeEvent(
    val state: String
) : AnalyticsEvent(
    "Android - WebRTC ICEConnection State Change",
    mapOf("state" to state),
    true
)
