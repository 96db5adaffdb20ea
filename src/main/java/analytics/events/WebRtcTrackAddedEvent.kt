/*
 * WebRTC track-added event that carries the track name and passes true to AnalyticsEvent.
 */
package analytics.events

data class WebRtcTrackAddedEvent(
    val trackName: String
) : AnalyticsEvent(
    "Android - WebRTC Track added",
    mapOf("trackName" to trackName),
    true
)
