/*
 * Acts as the initializer behind PeerConnectionClient's lazy values and picks what to build by
 * kind. Kind 2 builds the RTC configuration from the client's STUN list. Kind 3 builds the peer
 * connection factory over the client's audio device module. Any other kind above 3 builds the peer
 * connection, which first forces the configuration and the factory. Kinds 0 and 1 flush the queued
 * ICE candidates instead.
 */
package rtc

import analytics.events.WebRtcPeerConnectionCreatedEvent
import app.state.ConnectionStatus
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory

class DeferredProvider(
    private val client: PeerConnectionClient,
    private val kind: Int
): Function0<Any?> {

    override fun invoke(): Any? {
        return when(kind) {
            0 -> {
                client.flushPendingCandidates()
            }
            1 -> {
                client.flushPendingCandidates()
            }
            2 -> { PeerConnection.RTCConfiguration(client.iceServers) }
            3 -> { PeerConnectionFactory.builder().setAudioDeviceModule(client.audioDeviceModule).createPeerConnectionFactory() }
            else -> {
                // Runs only on the first access of peerConnection.
                val listener = client.session.listener
                if (listener.enabled) {
                    listener.statusTracker.updatePeerStatus(ConnectionStatus.Connecting)
                }

                // The created event is logged before the connection exists, so it is recorded even
                // if creation fails.
                client.eventBus.trackEvent(WebRtcPeerConnectionCreatedEvent.INSTANCE)

                (client.peerFactory.value as PeerConnectionFactory).createPeerConnection(
                    client.rtcConfig.value as PeerConnection.RTCConfiguration,
                    client
                )!!
            }
        }
    }

}
