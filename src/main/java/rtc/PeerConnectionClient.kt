/*
 * Runs one outgoing WebRTC audio peer connection and relays its signaling over the session's
 * message queue. Construction builds a 16000 Hz stereo-input audio device module and initializes
 * the factory. It then calls addIceServers with an empty list, which forces the lazy
 * configuration, factory and connection through DeferredProvider and sends the first offer. Remote
 * offers, answers and candidates arrive through the IceServerReceiver methods, and candidates wait
 * in pendingCandidates until a remote description is set. Observer callbacks send local
 * candidates, mute incoming tracks, restart ICE on failure and map connection states onto the
 * session's status and disconnect handling.
 */
package rtc

import analytics.AnalyticsTracker
import analytics.events.WebRtcConnectionStateChangeEvent
import analytics.events.WebRtcIceConnectionStateChangeEvent
import analytics.events.WebRtcTrackAddedEvent
import android.content.Context
import app.common.AppUtils
import app.core.SdpRequest
import app.session2.WebRtcProtocolHandler
import app.state.ConnectionStatus
import app.util3.CrashlyticsLogger
import app.websocket.Answer
import app.websocket.IceCandidate2
import app.websocket.WebRtcMessage
import app.websocket.WebRtcTrackMetadata
import app.engine.RecordingEngine
import ice.IceServerReceiver
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.SessionDescription
import org.webrtc.audio.JavaAudioDeviceModule
import java.util.Locale
import java.util.UUID

class PeerConnectionClient(
    context: Context,
    val session: WebRtcProtocolHandler,
    private val audioEngine: RecordingEngine,
    val eventBus: AnalyticsTracker
) : PeerConnection.Observer, IceServerReceiver {

    /**
     * These STUN servers are appended after any supplied servers each time addIceServers sets the
     * configuration.
     */
    val iceServers = listOf(
        PeerConnection.IceServer.builder("stun:stun.l.google.com:19302").createIceServer(),
        PeerConnection.IceServer.builder("stun:stun1.l.google.com:19302").createIceServer(),
        PeerConnection.IceServer.builder("stun:stun2.l.google.com:19302").createIceServer(),
        PeerConnection.IceServer.builder("stun:stun3.l.google.com:19302").createIceServer(),
        PeerConnection.IceServer.builder("stun:stun4.l.google.com:19302").createIceServer(),
        PeerConnection.IceServer.builder("stun:stun5.l.google.com:19302").createIceServer()
    )

    /**
     * Each lazy value is built by DeferredProvider on first access. The connection pulls in
     * rtcConfig and peerFactory, and peerFactory needs audioDeviceModule, which init assigns
     * before the first access.
     */
    val rtcConfig = lazy(DeferredProvider(this, 2))
    val audioDeviceModule: JavaAudioDeviceModule
    val peerFactory = lazy(DeferredProvider(this, 3))
    val peerConnection = lazy(DeferredProvider(this, 4))

    var localAudioTrack: AudioTrack? = null
    val pendingCandidates = mutableListOf<IceCandidate>()
    /**
     * Guards addAudioTrackAndOffer. It is set to true before addTrack, so the track and offer are
     * added at most once, even when onRenegotiationNeeded or later addIceServers calls arrive.
     */
    var offerStarted = false
    /**
     * Becomes true once a remote offer or answer has been applied, and nothing here sets it back
     * to false.
     */
    var remoteDescriptionSet = false
    /**
     * This uppercase random UUID serves as both the local track id and its stream id, and is sent
     * to the backend in WebRtcTrackMetadata.
     */
    val streamId = UUID.randomUUID().toString().uppercase(Locale.getDefault())

    init {
        // Record start failures from the device module reach this callback as a RuntimeException
        // carrying the error message.
        val recordErrorHandler = EventCallback(this, 4)
        // Capture and playback both run at 16000 Hz with stereo input. Low latency and the
        // hardware echo canceller and noise suppressor are turned off, and the recording engine is
        // attached to the module.
        audioDeviceModule = JavaAudioDeviceModule.builder(context)
            .setSampleRate(16000)
            .setInputSampleRate(16000)
            .setOutputSampleRate(16000)
            .setUseStereoInput(true)
            .setAudioSource(1)
            .setUseLowLatency(false)
            .setUseHardwareAcousticEchoCanceler(false)
            .setUseHardwareNoiseSuppressor(false)
            .setAudioRecordErrorCallback(AudioRecordErrorHandler(recordErrorHandler))
            .setAudioRecordStateCallback(AudioRecordStateCallback())
            .setAudioTrackErrorCallback(AudioTrackErrorLogger())
            .setAudioTrackStateCallback(AudioTrackStateCallback())
            .setAudioEngine(audioEngine)
            .createAudioDeviceModule()

        // The factory must be initialized before peerFactory is first read, which happens inside
        // the addIceServers call below.
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(context)
                .createInitializationOptions()
        )
        // With an empty list, this applies only the STUN servers, creates the connection and
        // starts the first offer.
        addIceServers(emptyList())
    }

    val localStreamId: String = streamId

    /**
     * Every call replaces the server list and applies it to the live connection. The first call
     * adds the local track with an offer; queued candidates are flushed once the remote
     * description is set.
     */
    override fun addIceServers(servers: kotlin.collections.List<org.webrtc.PeerConnection.IceServer>) {
        (this.rtcConfig.value as PeerConnection.RTCConfiguration).iceServers = servers + iceServers
        (this.peerConnection.value as PeerConnection).setConfiguration(this.rtcConfig.value as PeerConnection.RTCConfiguration)
        // Example: the init call with an empty list starts the offer, while a later call from
        // fetchIceServers carrying TURN servers only updates the configuration.
        if (!offerStarted) addAudioTrackAndOffer()
        if (remoteDescriptionSet) flushPendingCandidates()
    }

    /**
     * Errors are caught and reported to the session instead of thrown, so callers such as the
     * add-track failure path still go on to onPeerDisconnected.
     */
    override fun closeConnection() {
        try {
            localAudioTrack?.setEnabled(false)
            (peerConnection.value as PeerConnection).setAudioRecording(false)
            (peerConnection.value as PeerConnection).close()
        } catch (t: Throwable) {
            session.reportError("Close error:\n${t.message}")
            t.printStackTrace()
        }
    }

    private fun addAudioTrackAndOffer() {
        val constraints = MediaConstraints()
        // Both receive flags are false, so the offer only sends the local audio track.
        constraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "false"))
        constraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "false"))
        offerStarted = true

        // The source uses empty constraints, and the track created from it takes streamId as its
        // id.
        val audioSource: AudioSource = (peerFactory.value as PeerConnectionFactory).createAudioSource(MediaConstraints())

        val track = (peerFactory.value as PeerConnectionFactory).createAudioTrack(streamId, audioSource)
        localAudioTrack = track
        try {
            track.setEnabled(true)
            (peerConnection.value as PeerConnection).addTrack(
                track, listOf(streamId)
            )
        } catch (th: Throwable) {
            // A failure closes the connection, disconnects the session and returns, so no metadata
            // or offer goes out.
            val message = th.message
            th.printStackTrace()
            session.reportError("Add track error:\n" + message + "\n" + Unit)
            CrashlyticsLogger.logRecord("WebRtcConnection", "Add track error: " + th.message, th)
            th.printStackTrace()
            // closeConnection catches its own errors, so onPeerDisconnected below still runs.
            closeConnection()
            session.onPeerDisconnected()
            return
        }
        // The track metadata is queued to the backend before the offer is created.
        session.messageQueue.sendMessage(
            session.transport,
            AppUtils.toJsonString(
                WebRtcTrackMetadata(streamId),
                session.json
            )
        )
        eventBus.trackEvent(WebRtcTrackAddedEvent(track.id()))
        (peerConnection.value as PeerConnection).createOffer(
            SdpRequest(
                "CREATE_OFFER",
                EventCallback(this, 2),
                onFailure = EventCallback(this, 3)
            ), constraints
        )
    }

    /**
     * Serializes the message with the session's json and queues it on the session transport;
     * answers and local candidates both go out this way.
     */
    fun sendWebRtcMessage(message: WebRtcMessage) {
        session.messageQueue.sendMessage(session.transport, AppUtils.toJsonString(message, session.json))
    }

    /**
     * On success, onRemoteDescriptionSet releases the queued candidates. Failures go to the same
     * failure callback used by every SDP step in this class.
     */
    override fun setRemoteOffer(sdp: String?) {
        (peerConnection.value as PeerConnection).setRemoteDescription(
            SdpRequest("SET_REMOTE_OFFER", onSet = { onRemoteDescriptionSet() }, onFailure = EventCallback(this, 3)),
            SessionDescription(SessionDescription.Type.OFFER, sdp)
        )
    }

    /** The answer becomes the local description and goes to the backend. */
    override fun createAnswer() {
        val connection = peerConnection.value as PeerConnection
        // The answer is sent as soon as it is created, without waiting for setLocalDescription to
        // succeed.
        connection.createAnswer(
            SdpRequest("CREATE_ANSWER", onCreated = { answer ->
                connection.setLocalDescription(SdpRequest("SET_LOCAL_ANSWER", onFailure = EventCallback(this, 3)), answer)
                sendWebRtcMessage(WebRtcMessage(answer = Answer(answer.description)))
            }, onFailure = EventCallback(this, 3)),
            MediaConstraints()
        )
    }

    /**
     * Follows the same path as setRemoteOffer, for the answer to the offer sent by
     * addAudioTrackAndOffer.
     */
    override fun setRemoteAnswer(sdp: String?) {
        (peerConnection.value as PeerConnection).setRemoteDescription(
            SdpRequest("SET_REMOTE_ANSWER", onSet = { onRemoteDescriptionSet() }, onFailure = EventCallback(this, 3)),
            SessionDescription(SessionDescription.Type.ANSWER, sdp)
        )
    }

    /** Candidates that come before the remote description wait for it in pendingCandidates. */
    override fun addIceCandidate(candidate: String?, sdpMid: String?, sdpMLineIndex: Int) {
        // The argument order of the IceCandidate constructor is sdpMid, then line index, then the
        // candidate string.
        val iceCandidate = IceCandidate(sdpMid, sdpMLineIndex, candidate)
        if (remoteDescriptionSet) {
            (peerConnection.value as PeerConnection).addIceCandidate(iceCandidate)
        } else {
            pendingCandidates.add(iceCandidate)
        }
    }

    private fun onRemoteDescriptionSet() {
        // The flag is set before flushing, so candidates that arrive afterwards go straight to the
        // connection.
        remoteDescriptionSet = true
        flushPendingCandidates()
    }

    /**
     * Adds and removes each queued candidate in arrival order, removing through the iterator to
     * avoid a concurrent modification error. An empty queue does nothing. DeferredProvider kinds 0
     * and 1 also call this.
     */
    fun flushPendingCandidates() {
        val iterator = pendingCandidates.iterator()
        while (iterator.hasNext()) {
            (peerConnection.value as PeerConnection).addIceCandidate(iterator.next())
            iterator.remove()
        }
    }

    override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
    }

    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState?) {
        // A null state is neither acted on nor logged.
        state ?: return
        when (state) {
            // Only FAILED triggers an ICE restart, and every non-null state is then logged by
            // name.
            PeerConnection.IceConnectionState.FAILED -> (peerConnection.value as PeerConnection).restartIce()
            else -> Unit
        }
        eventBus.trackEvent(
            WebRtcIceConnectionStateChangeEvent(
                state.name
            )
        )
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
    }

    override fun onIceGatheringChange(state: PeerConnection.IceGatheringState?) {
    }

    override fun onIceCandidate(candidate: IceCandidate) {
        // Each locally gathered candidate is sent to the backend at once as an IceCandidate2
        // message, with no local queueing.
        val payload = IceCandidate2(
            candidate.sdp, candidate.sdpMid,
            candidate.sdpMLineIndex
        )
        sendWebRtcMessage(WebRtcMessage(iceCandidate = payload))
    }

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {
    }

    override fun onAddStream(stream: MediaStream?) {
    }

    override fun onRemoveStream(stream: MediaStream?) {
    }

    override fun onDataChannel(channel: DataChannel?) {
    }

    override fun onRenegotiationNeeded() {
        // The local track and its offer are added only once.
        if (!offerStarted) addAudioTrackAndOffer()
    }

    override fun onAddTrack(rtpReceiver: RtpReceiver?, streams: Array<out MediaStream>?) {
        // Incoming tracks are disabled, and audio tracks are also set to volume 0, so remote audio
        // is not played. A null receiver leaves nothing to change.
        val mediaStreamTrack = rtpReceiver?.track()
        mediaStreamTrack?.setEnabled(false)
        if (mediaStreamTrack?.kind() == MediaStreamTrack.AUDIO_TRACK_KIND) {
            (mediaStreamTrack as AudioTrack).setVolume(0.0)
        }
    }

    override fun onConnectionChange(connectionState: PeerConnection.PeerConnectionState?) {
        super.onConnectionChange(connectionState)
        connectionState ?: return
        when (connectionState) {
            PeerConnection.PeerConnectionState.CONNECTED -> {
                val listener = session.listener
                if (listener.enabled) {
                    listener.statusTracker.updatePeerStatus(ConnectionStatus.Connected)
                }

                // remoteReady is set only once, and the connected event is sent here only if
                // connectedNotified is already true.
                if (!session.remoteReady) {
                    session.remoteReady = true
                    if (session.connectedNotified) {
                        session.sendConnectedEvent()
                    }
                }
            }
            // NEW and CONNECTING both show as Connecting, and only when the listener is enabled.
            PeerConnection.PeerConnectionState.NEW, PeerConnection.PeerConnectionState.CONNECTING -> {
                val listener = session.listener
                if (listener.enabled) {
                    listener.statusTracker.updatePeerStatus(ConnectionStatus.Connecting)
                }
            }
            // DISCONNECTED, FAILED and CLOSED all end in onPeerDisconnected, and only FAILED also
            // reports an error.
            PeerConnection.PeerConnectionState.DISCONNECTED -> {
                session.onPeerDisconnected()
            }
            PeerConnection.PeerConnectionState.FAILED -> {
                session.reportError("Connection Failed")
                session.onPeerDisconnected()
            }
            PeerConnection.PeerConnectionState.CLOSED -> {
                session.onPeerDisconnected()
            }
        }
        // Every non-null state is logged by name after it has been handled.
        eventBus.trackEvent(
            WebRtcConnectionStateChangeEvent(
                connectionState.name
            )
        )
    }
}
