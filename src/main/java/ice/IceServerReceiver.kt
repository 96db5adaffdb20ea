package ice

import org.webrtc.PeerConnection

/**
 * The peer side of the realtime connection: takes the ICE servers once fetched and the
 * backend's offer/answer/ICE messages, and closes the connection.
 */
interface IceServerReceiver {
    fun addIceServers(servers: List<PeerConnection.IceServer>)

    fun setRemoteOffer(sdp: String?)

    fun createAnswer()

    fun setRemoteAnswer(sdp: String?)

    fun addIceCandidate(candidate: String?, sdpMid: String?, sdpMLineIndex: Int)

    fun closeConnection()
}
