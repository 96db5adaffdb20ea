package app.websocket

import kotlinx.serialization.Serializable

/**
 * Each payload defaults to null. The message type is always WEBRTC.
 */
@Serializable
data class WebRtcMessage (
val answer: Answer? = null,
val iceCandidate: IceCandidate2? = null,
val offer: Offer? = null
) : Command(MessageType.WEBRTC)
