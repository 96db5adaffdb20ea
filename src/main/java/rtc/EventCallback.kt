package rtc

import app.core.SdpRequest
import app.websocket.Offer
import app.websocket.WebRtcMessage
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

/**
 * The client's callbacks; the kind picks which. 2: the offer was created, so it becomes the local
 * description and goes to the backend. 3: an offer/answer step failed. 4: the microphone could not
 * start.
 */
class EventCallback(
    private val client: PeerConnectionClient,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            2 -> {
                val offer = value as SessionDescription
                (client.peerConnection.value as PeerConnection).setLocalDescription(
                    SdpRequest("SET_LOCAL_OFFER", onFailure = EventCallback(client, 3)), offer
                )
                client.sendWebRtcMessage(WebRtcMessage(offer = Offer(offer.description)))
            }
            3 -> client.session.reportError(value.toString())
            else -> client.session.reportError("Audio record error:\n${(value as Throwable).message}")
        }
    }
}
