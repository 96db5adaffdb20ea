/*
 * WebRTC connection state event; its third argument, true, is passed straight to AnalyticsEvent.
 */
package analytics.events

data class WebRtcConnectionStateChangeEvent(
    val state: String
) : AnalyticsEvent(
    "Android - WebRTC Connection State Change",
    mapOf("state" to state),
    true
)
