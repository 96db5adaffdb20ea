/*
 * Analytics event that pairs a websocket message that failed to send with its error text.
 */
package analytics.events

data class WebSocketSendMessageErrorEvent(
    val message: String,
    val error: String
) : AnalyticsEvent(
    "WebSocket Send Message Error",
    mapOf(
        "message" to message,
        "error" to error
    )
)
